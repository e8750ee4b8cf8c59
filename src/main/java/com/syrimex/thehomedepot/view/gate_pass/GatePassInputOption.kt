package com.syrimex.thehomedepot.view.gate_pass

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputOptionView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class GatePassInputOption(private val activity: GatePassActivity) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Each label takes the token replacement text when it exists and is non-empty, otherwise
        // the bundled string. The trailing lambda is the back action. Alt+O, shown by the alt_o
        // label and matched by KEYCODE_O, triggers the override.
        InputOptionView(
            title = activity.titleCurrent,
            labelIBCheckDigit = activity
                .tokenReplacement[TokenReplacementKeys.IB_CHECK_DIGIT.tokenName]
                .ifNullOrEmpty { stringResource(R.string.ib_check_digit) },
            labelIBCheckDigitValue =
            activity.gatePassVM.trailerOutNumber.value,
            launchSettings = { activity.launchSettings() },
            labelCheckDigit = activity
                .tokenReplacement[TokenReplacementKeys.CHECK_DIGIT.tokenName]
                .ifNullOrEmpty { stringResource(R.string.check_digit) },
            labelOverride =
            activity.tokenReplacement[TokenReplacementKeys.OVERRIDE.tokenName]
                .ifNullOrEmpty { stringResource(R.string.override) },
            labelOverrideKeyboard = stringResource(R.string.alt_o),
            // key that triggers the override
            KeyEvent.KEYCODE_O,
            overrideCheckDigit = { activity.gatePassVM.overrideCheckDigit() },
            abort = { activity.abort() },
            validateCheckDigit = {
                if (it.isNotEmpty())
                    activity.gatePassVM.validateCheckDigit(
                        activity.serverUrl,
                        activity.gatePassVM.gatePass.value,
                        it
                    )
            },
            keyPress = activity,
            clickState = activity.clickState,
        ) { activity.back() }
    }
}
