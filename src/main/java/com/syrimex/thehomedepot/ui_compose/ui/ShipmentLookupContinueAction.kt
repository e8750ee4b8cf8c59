/*
 * Reads the lookup text and input type from their states at call time, not at construction, and
 * passes both to clickContinue.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

class ShipmentLookupContinueAction(
    private val clickContinue: (String, InputTypeShipment) -> Unit,
    private val etLookupState: MutableState<String>,
    private val typeInputState: MutableState<InputTypeShipment>
): () -> Unit {

    override fun invoke() {
        clickContinue(etLookupState.value, typeInputState.value)
    }
}
