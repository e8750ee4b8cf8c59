/*
 * Renders the lookup field's label from the input type held in shared state. Each input type reads
 * its own token key from the labels map, and ifNullOrEmpty is handed a fixed label for when that
 * entry is absent or blank. The state is read during composition, so changing it redraws the label
 * with the new text.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Label for the lookup input.
 *
 * @param labels map of labels keyed by token name
 * @param typeInputCurrentState state of the current input type
 */
class LookupInputLabel(
    private val labels: Map<String, String>,
    private val typeInputCurrentState: MutableState<InputTypeShipment>
) : @Composable () -> Unit {
    @Composable override fun invoke() {
        val label = typeInputCurrentState.value
        // Used as an expression without an else branch, so the compiler requires every
        // InputTypeShipment value to be covered.
        val text = when (label) {
            InputTypeShipment.IB_TMS_SHIPMENT_NUMBER -> labels[TokenReplacementKeys.IB_SCHEDULE_ID.tokenName]
                .ifNullOrEmpty(ShipmentNumberLabel)

            InputTypeShipment.PO_NUMBER -> labels[TokenReplacementKeys.PO_NUMBER.tokenName]
                .ifNullOrEmpty(PoNumberLabel)

            // Appointment IDs read the CUSTOM2 token, not an appointment-named one.
            InputTypeShipment.APPOINTMENT_ID -> labels[TokenReplacementKeys.CUSTOM2.tokenName]
                .ifNullOrEmpty(AppointmentIdLabel)

            InputTypeShipment.TRAILER_WITH_SCAC -> labels[TokenReplacementKeys.TRAILER_WITH_SCAC.tokenName]
                .ifNullOrEmpty(TrailerWithScacLabel)
        }

        Text(text = text)
    }
}
