/*
 * Renders the inbound parking-location entry step of the gate-pass flow through InputView, which
 * follows the check-digit screen's layout but has no override option. The entered value goes,
 * together with serverUrl and the current gatePass, to validateIBParkingLocation on the activity's
 * gatePassVM.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class GatePassInputView(private val activity: GatePassActivity) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // As in GatePassInputOption, `it` in clickContinue is the entered text, not the
        // NavBackStackEntry, so an empty entry sends no validation request.
        InputView(
            title = activity.titleCurrent,
            subTitle = activity
                .tokenReplacement[TokenReplacementKeys.IB_CHECK_DIGIT.tokenName]
                .ifNullOrEmpty { stringResource(R.string.ib_check_digit) },
            textNumber =
            activity.gatePassVM.trailerOutNumber.value,
            clickUser = { activity.launchSettings() },
            textLabel = activity
                .tokenReplacement[TokenReplacementKeys.IB_PARKING_LOC.tokenName]
                .ifNullOrEmpty { stringResource(R.string.ib_parking_loc) },
            clickAbort = { activity.abort() },
            clickContinue = {
                if (it.isNotEmpty())
                    activity.gatePassVM.validateIBParkingLocation(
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
