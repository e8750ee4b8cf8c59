/*
 * Action that writes PO_NUMBER into the shared input type state held by the caller.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

class SelectPoNumberAction(
    private val typeInputState: MutableState<InputTypeShipment>
): () -> Unit {

    override fun invoke() {
        typeInputState.value = InputTypeShipment.PO_NUMBER
    }
}
