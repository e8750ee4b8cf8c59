/*
 * Draws the driver activity's whole Compose screen: a navigation host whose routes each build a
 * content object around the activity, with message and loading dialogs added after it. Navigation,
 * dialog flags and texts, list data and key handling all live on the activity. This class keeps no
 * state of its own and only reads that shared state and wires it into the views.
 */
package com.syrimex.thehomedepot.view.driver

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
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Holds only the activity reference; invoke is composable, so it must be called from inside a
 * composition.
 */
class DriverScreenContent(private val activity: DriverActivity) {

    @Composable
    operator fun invoke() {
        Surface(color = MaterialTheme.colors.background) {
            // Stored on the activity so its screens and collectors can navigate.
            // rememberNavController keeps the same controller across recompositions.
            activity.navController = rememberNavController()
            // Route names are the toString of each GraphNav value, so the start destination and
            // every route here use that same conversion; SUFFIX is the first screen shown.
            NavHost(navController = activity.navController, startDestination = DriverActivity.GraphNav.SUFFIX.toString()) {
                // Each route builds a new content object whenever its lambda runs and calls it
                // with the NavBackStackEntry, so any state such an object keeps in its own fields
                // does not carry over between runs.
                composable(DriverActivity.GraphNav.SUFFIX.toString()) { DriverOptionsContent(activity)(it) }
                composable(DriverActivity.GraphNav.SELECT.toString()) { DriverListContent(activity)(it) }
                composable(DriverActivity.GraphNav.SUMMARY.toString()) { DriverSummaryContent(activity)(it) }
                composable(DriverActivity.GraphNav.INFO1.toString()) { DriverInfoContent(activity)(it) }
                composable(DriverActivity.GraphNav.INFO2.toString()) { DriverInfoRoute(activity)(it) }
                composable(DriverActivity.GraphNav.LICENCE_PLATE.toString()) { LicensePlateRoute(activity)(it) }
                composable(DriverActivity.GraphNav.PURPOSE.toString()) {
                    // A number key picks the purpose; Esc goes back, Ctrl+X aborts. The title falls
                    // back to the purpose string when the token is null or empty.
                    ListSelectView(
                        title = activity.titleCurrent,
                        subTitle = activity.tokenReplacement[TokenReplacementKeys.PURPOSE.tokenName].ifNullOrEmpty { stringResource(R.string.purpose) },
                        listData = activity.driverVM.purposeList.value,
                        clickUser = PurposeSettingsAction(activity),
                        clickOption = PurposeSelectAction(activity),
                        clickBack = PurposeBackAction(activity),
                        clickAbort = PurposeAbortAction(activity),
                        typeList = TypeList.SIMPLE,
                        clickState = activity.clickState,
                        onKeyPress = activity
                    )
                }
            }

            // Popup messages//Alerts
            if (activity.showDialog.value) {
                // Uses the activity's text and dialog type; the OK button, shown with the Enter
                // command hint, closes the dialog through hideDialog.
                DialogMessageView(
                    text = activity.txtDialog,
                    textButton = stringResource(id = R.string.ok),
                    textCommand = stringResource(id = R.string.enter),
                    type = activity.typeDialog,
                    clickButton = { activity.hideDialog() })
            }

            // The loading view has no button, so it stays on screen until the activity sets
            // showLoad back to false.
            if (activity.showLoad.value) {
                DialogLoadView(text = activity.txtLoad)
            }
        }
    }
}
