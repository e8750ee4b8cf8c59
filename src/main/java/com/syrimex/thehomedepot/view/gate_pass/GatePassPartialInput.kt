/*
 * Builds the partial trailer-number input screen on InputView. The trailer wording comes from the
 * activity's token replacements, with a string-resource fallback. Typed digits go directly to the
 * view model as a trailer pass match lookup against the current gate pass. Settings, abort and
 * back are forwarded to the activity as inline lambdas.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class GatePassPartialInput(
    private val activity: GatePassActivity
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        val tokenReplacement =  activity.tokenReplacement

        // The subtitle reads "<partial> <trailer> #"; the TRAILER token is used unless it is null
        // or empty, in which case R.string.trailer is used.
        val xPartial = stringResource(id = R.string.partial) + " " +
                ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.TRAILER.tokenName]) {
                    stringResource(id = R.string.trailer)
                } + " #"

        val onSettings = { activity.launchSettings() }

        // The hint uses the same trailer fallback, then appends the last-digits wording in
        // parentheses, for example "<trailer> # (<last digits>)".
        val xValidation = ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.TRAILER.tokenName]) {
            stringResource(id = R.string.trailer)
        } + " # (" + stringResource(id = R.string.last_digits)  + ")"

        val onAbort = { activity.abort() }

        // Empty input makes no call; otherwise the typed text and the view model's current gate
        // pass value are sent for matching.
        val onChange  = { prefix: String ->
            val length = prefix.length
            if (length > 0) {
                activity.gatePassVM.loadTrailerPassMatch(
                    serverUrl = activity.serverUrl,
                    gatePass = activity.gatePassVM.gatePass.value,
                    prefix
                )
            }
        }

        InputView(
            title = activity.titleCurrent,
            subTitle = xPartial,
            clickUser = onSettings,
            textLabel = xValidation,
            clickAbort = onAbort,
            clickContinue = onChange,
            onKeyPress = activity,
            clickState = activity.clickState,
            clickBack = { activity.back() }
        )
    }

}
