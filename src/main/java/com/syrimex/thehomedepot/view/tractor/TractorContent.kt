/*
 * Supplies the composable body of the tractor activity: a navigation host with tractor-info,
 * trailer and tractor-number screens, plus a message dialog and a loading view. All state lives on
 * the activity passed in, so each screen reads and writes the activity's fields and view models.
 * The navController created here is stored back on the activity for use outside this composable.
 */
package com.syrimex.thehomedepot.view.tractor

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class TractorContent(
    private val activity: TractorActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Surface(color = MaterialTheme.colors.background) {
            // rememberNavController keeps one controller across recompositions, so reassigning it
            // on each pass stores the same instance and does not reset navigation.
            activity.navController = rememberNavController()
            // Opens at the activity's nodeCurrent, which must match one of the routes registered
            // below. A missing or empty COUNTRY token falls back to TractorNumLabel in the hint.
            NavHost(
                navController = activity.navController,
                startDestination = activity.nodeCurrent.toString()
            ) {
                // tractor_info
                composable(TractorActivity.GraphNav.TRACTOR_INFO.toString()) { TractorNumberInput(
                    activity = activity
                )(it) }

                // enter_trailer
                composable(TractorActivity.GraphNav.ENTER_TRAILER.toString()) { TrailerNumberInput(
                    activity = activity
                )(it) }

                // enter_tractor
                composable(
                    route = TractorActivity.GraphNav.ENTER_TRACTOR.toString()
                ) { _ ->
                    InputView(
                        onKeyPress = activity,
                        title = activity.titleCurrent,
                        subTitle = stringResource(R.string.enter_tractor),
                        clickState = activity.clickState,
                        textLabel = "${ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.COUNTRY.tokenName]) { TractorNumLabel() }} #",
                        textDefault =  activity.tractorVM.tractorNumber.value,
                        clickAbort = TractorAbortAction(activity),
                        clickContinue = { num ->
                            activity.tractorVM.tractorNumber.value = num
                            activity.toPickUp()
                        },
                        clickUser = TractorSettingsAction(activity),
                        clickBack = { activity.back() }
                    )
                }
            }

            // The message dialog and the loading view are checked separately, so both can be shown
            // at once; the dialog's OK button closes it through hideDialog.
            if (activity.showDialog.value) DialogMessageView(
                text = activity.txtDialog,
                textButton = stringResource(R.string.ok),
                textCommand = stringResource(R.string.enter),
                type = activity.typeDialog,
                clickButton = { activity.hideDialog() }
            )

            // The loading view has no button and stays up for as long as showLoad is true.
            if (activity.showLoad.value) DialogLoadView(
                text = activity.txtLoad
            )

        }
    }

}
