/*
 * Draws the no-gate-pass step as an InputView where the user enters a driver ID. The subtitle and
 * the input label come from the activity's token replacement map, with string-resource labels as
 * the ifNullOrEmpty fallbacks. Settings, abort and back presses go straight to the activity.
 * Continue hands the entered text to GatePassDriverIdChange, which starts a driver lookup. No
 * current value is passed, so the field uses InputView's default.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class GatePassNoGatePassScreen(private val activity: GatePassActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(it: NavBackStackEntry) {
        val titleCurrent = activity.titleCurrent
        // The subtitle is the NO_GATE_PASS token text, or the no_gate_pass resource when
        // ifNullOrEmpty falls back.
        val label = activity.tokenReplacement[TokenReplacementKeys.NO_GATE_PASS.tokenName]
            .ifNullOrEmpty { GatePassNoGatePassLabel() }
        val onSettings = GatePassNoGatePassSettings(activity)
        // The driver field label is keyed by the LICENSE token, with the driver_id resource as its
        // fallback.
        val driverLabel = activity.tokenReplacement[TokenReplacementKeys.LICENSE.tokenName]
            .ifNullOrEmpty { GatePassDriverIdLabel() }
        val onAbort = GatePassNoGatePassAbort(activity)
        // Receives the entered text on continue; an empty entry starts no lookup.
        val onDriverChange = GatePassDriverIdChange(activity)

        // Call InputView with the appropriate parameters
        InputView(
            title = titleCurrent,
            subTitle = label,
            clickUser = onSettings,
            textLabel = driverLabel,
            clickAbort = onAbort,
            clickContinue = onDriverChange,
            onKeyPress = activity, // The activity handles key presses
            clickState = activity.clickState, // Pass the clickState
            clickBack = GatePassNoGatePassBack(activity)
        )
    }

}
