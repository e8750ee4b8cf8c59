package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class GatePassEntireInput(
    private val activity: GatePassActivity
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        val tokenReplacement =  activity.tokenReplacement

        // Prompt reads "<entire> <trailer> #". The TRAILER token replacement is used, with
        // TrailerTitle() as the fallback handed to ifNullOrEmpty.
        val xEntire = stringResource(id = R.string.entire) + " " +
                ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.TRAILER.tokenName]) { TrailerTitle() } + " #"

        val onSettings = LaunchSettingsAction(activity)

        // Hint reads "<trailer> # (<full>)". It uses TrailerPlaceholder() as the fallback,
        // not the short label used in the prompt.
        val xValidation = ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.TRAILER.tokenName]) {
            TrailerPlaceholder()
        } + " # (" + stringResource(id = R.string.full)  + ")"

        val onAbort = AbortAction(activity)

        // Typed text goes to TrailerNumberValidator, not the inline lookup used by the partial
        // screen.
        val onChange = TrailerNumberValidator(activity)

        InputView(
            title = activity.titleCurrent,
            subTitle = xEntire,
            clickUser = onSettings,
            textLabel = xValidation,
            clickAbort = onAbort,
            clickContinue = onChange,
            onKeyPress = activity,
            clickState = activity.clickState,
            clickBack = BackAction(activity)
        )
    }

}
