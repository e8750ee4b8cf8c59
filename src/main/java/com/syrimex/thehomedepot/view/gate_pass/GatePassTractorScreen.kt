/*
 * Draws the tractor step as an InputView that asks for the tractor number. It shows any number
 * already held in the view model. The subtitle and hint come from the activity's token replacement
 * map, with string-resource fallbacks. Continue passes the entered text to
 * GatePassTractorNumberChange, which stores it and runs the check-digit request. Settings, abort
 * and back presses go to the activity.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class GatePassTractorScreen(private val activity: GatePassActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(it: NavBackStackEntry) {
        val titleCurrent = activity.titleCurrent
        // The subtitle is the TRACTOR_INFO token text, or the tractor_info resource as the
        // ifNullOrEmpty fallback.
        val label = activity.tokenReplacement[TokenReplacementKeys.TRACTOR_INFO.tokenName]
            .ifNullOrEmpty { GatePassTractorInfoLabel() }
        val onSettings = GatePassTractorSettings(activity)

        // The hint is the COUNTRY token text, or the tractor resource, with " #" appended after
        // the fallback is chosen. For example, token text "Truck" gives "Truck #".
        val hint = activity.tokenReplacement[TokenReplacementKeys.COUNTRY.tokenName]
            .ifNullOrEmpty { GatePassTractorLabel() }
            .plus(" #")

        // The tractor number already held in the view model, shown as the field's current value.
        val value = activity.gatePassVM.tractorNumber.value
        val onAbort = GatePassTractorAbort(activity)
        val onTractorNumberChange = GatePassTractorNumberChange(activity)

        // The current tractor number goes in the sixth argument, not the third
        InputView(
            titleCurrent,
            label,
            "",
            onSettings,
            hint,
            value,
            clickAbort = onAbort,
            clickContinue = onTractorNumberChange,
            onKeyPress = activity,
            clickState = activity.clickState,
            clickBack = GatePassTractorBack(activity)
        )
    }
}
