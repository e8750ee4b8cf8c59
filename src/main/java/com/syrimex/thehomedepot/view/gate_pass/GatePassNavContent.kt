/*
 * Renders the gate-pass entry screen for a navigation destination by filling InputOptionView with
 * texts and actions taken from the activity. Each of the subtitle, label and option texts prefers
 * the activity's token replacement value and falls back to a string resource when that value is
 * null or empty. Continue hands the typed text to ValidateGatePassAction, the N key or option
 * navigates to the NO_GATE_PASS route, and the abort and user clicks go through small action
 * objects bound to the same activity.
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

class GatePassNavContent(private val activity: GatePassActivity): @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStack: NavBackStackEntry) {
        InputOptionView(
            title = activity.titleCurrent,
            subTitle = activity.tokenReplacement[TokenReplacementKeys.SCAN_GATE_PASS.tokenName]
                .ifNullOrEmpty {
                    stringResource(R.string.scan_gate_pass)
                },
            clickUser = LaunchSettingsAction(activity),
            textLabel = activity.tokenReplacement[TokenReplacementKeys.GATE_PASS.tokenName]
                .ifNullOrEmpty {
                    stringResource(R.string.gate_pass)
                },
            textOption = activity.tokenReplacement[TokenReplacementKeys.NO_GATE_PASS.tokenName]
                .ifNullOrEmpty {
                    stringResource(R.string.no_gate_pass)
                },
            textCommandOption = stringResource(R.string.n),
            keyCodeOption = KeyEvent.KEYCODE_N,
            clickOption = {
                activity.navController.navigate(GatePassActivity.GraphNav.NO_GATE_PASS.toString())
            },
            clickAbort = AbortAction(activity),
            clickContinue = ValidateGatePassAction(activity),
            onKeyPress = activity, clickState = activity.clickState,
        ) {
            // This trailing lambda is the last InputOptionView argument and calls the activity's
            // back method, the same call BackAction makes.
            activity.back()
        }
    }
}
