package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Screen for the BOL number step. It holds only the activity and reads all state from it on each
 * composition.
 */
class GatePassBolNumberScreen(private val activity: GatePassActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(it: NavBackStackEntry) {
        val titleCurrent = activity.titleCurrent
        // The label is the validate string, a space, then the BOL_NUMBER token text or the
        // FrtBillNumberLabel fallback. For example, token text "BOL" gives validate + " BOL".
        val label = stringResource(R.string.validate).plus(" ").plus(
            activity.tokenReplacement[TokenReplacementKeys.BOL_NUMBER.tokenName]
                .ifNullOrEmpty { FrtBillNumberLabel() }
        )
        val value = activity.gatePassVM.trailerOutNumber.value
        val onSettings = LaunchSettingsAction(activity)
        // The hint uses the same BOL_NUMBER key as the label but a different fallback, so one
        // token override changes both.
        val hint = activity.tokenReplacement[TokenReplacementKeys.BOL_NUMBER.tokenName]
            .ifNullOrEmpty { FrtBillNumberHint() }
        val onAbort = AbortAction(activity)
        val onChange = ValidateFrtAction(activity)

        // Call InputView with the appropriate parameters
        InputView(
            title = titleCurrent,
            subTitle = label,
            textNumber = value,
            clickUser = onSettings,
            textLabel = hint,
            clickAbort = onAbort,
            clickContinue = onChange,
            onKeyPress = activity, // The activity handles key presses
            clickState = activity.clickState, // Pass the clickState
            clickBack = BackAction(activity)
        )
    }

}
