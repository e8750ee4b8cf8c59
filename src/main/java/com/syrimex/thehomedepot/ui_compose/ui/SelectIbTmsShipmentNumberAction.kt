/*
 * Action that writes IB_TMS_SHIPMENT_NUMBER into the shared input type state, so Compose
 * recomposes its readers.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

class SelectIbTmsShipmentNumberAction(
    private val typeInputState: MutableState<InputTypeShipment>
): () -> Unit {

    override fun invoke() {
        typeInputState.value = InputTypeShipment.IB_TMS_SHIPMENT_NUMBER
    }
}
