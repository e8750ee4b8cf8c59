/*
 * Renders the check-digit entry step of the gate-pass flow by handing labels and callbacks to
 * InputOptionView. Each label is looked up in the activity's tokenReplacement map by a
 * TokenReplacementKeys name, with a string-resource lambda given to ifNullOrEmpty as the
 * alternative. The activity's gatePassVM supplies the trailer number shown on screen and receives
 * both the override and the validation calls.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputOptionView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Wraps the GatePassActivity that supplies every value and action the screen uses.
 */
class GatePassInputOption(private val activity: GatePassActivity) {

    /**
     * Reads titleCurrent and trailerOutNumber.value during composition, so the screen shows
     * whatever they hold at that moment.
     */
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Inside clickContinue, `it` is the callback's own argument rather than the
        // NavBackStackEntry, and an empty value skips validateCheckDigit entirely; the trailing
        // lambda routes back to activity.back().
        InputOptionView(
            title = activity.titleCurrent,
            subTitle = activity
                .tokenReplacement[TokenReplacementKeys.IB_CHECK_DIGIT.tokenName]
                .ifNullOrEmpty { stringResource(R.string.ib_check_digit) },
            textNumber =
            activity.gatePassVM.trailerOutNumber.value,
            clickUser = { activity.launchSettings() },
            textLabel = activity
                .tokenReplacement[TokenReplacementKeys.CHECK_DIGIT.tokenName]
                .ifNullOrEmpty { stringResource(R.string.check_digit) },
            textOption =
            activity.tokenReplacement[TokenReplacementKeys.OVERRIDE.tokenName]
                .ifNullOrEmpty { stringResource(R.string.override) },
            textCommandOption = stringResource(R.string.alt_o),
            // key that triggers the override
            KeyEvent.KEYCODE_O,
            clickOption = { activity.gatePassVM.overrideCheckDigit() },
            clickAbort = { activity.abort() },
            clickContinue = {
                if (it.isNotEmpty())
                    activity.gatePassVM.validateCheckDigit(
                        activity.serverUrl,
                        activity.gatePassVM.gatePass.value,
                        it
                    )
            },
            onKeyPress = activity,
            clickState = activity.clickState,
        ) { activity.back() }
    }
}
