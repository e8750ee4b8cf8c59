/*
 * Renders the carrier screen for CarrierActivity: a Surface holding a navigation host with three
 * routes, plus a message dialog and a loading dialog that appear when the activity's flags are
 * set. Every route takes its labels, state and callbacks from the activity, so the activity owns
 * all screen state and this class only wires it into Compose.
 */
package com.syrimex.thehomedepot.view.carrier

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
import com.syrimex.thehomedepot.ui_compose.ui.InputOptionView
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.view.carrier.CarrierActivity.GraphNav

class CarrierActivityContent(
    private val activity: CarrierActivity
) {

    @Composable
    operator fun invoke() {
        Surface(
            color = MaterialTheme.colors.background) {
            // The controller is stored on the activity so its callbacks can navigate.
            // rememberNavController keeps the same controller across recompositions, so
            // reassigning it here does not reset the back stack.
            activity.navController = rememberNavController()

            // PREFIX is the start route, and SCAC's clickOption returns there instead of popping
            // the stack.
            NavHost(navController = activity.navController,
                startDestination = GraphNav.PREFIX.toString()) {
                // Main page
                composable(GraphNav.PREFIX.toString()) { CarrierInputRoute(activity)(it) }
                // The prefix entry and carrier list screens are built by route classes that take
                // the activity, while the SCAC screen is built inline below.
                composable(GraphNav.SELECT.toString()) { CarrierListRoute(activity)(it) }
                composable(GraphNav.SCAC.toString()) {
                    InputOptionView(
                        title = activity.titleCurrent,
                        subTitle = (activity.tokenReplacement[TokenReplacementKeys.SCAC.tokenName])
                            .ifNullOrEmpty {
                                stringResource(id = R.string.scac)
                            }.plus(
                                " " + stringResource(R.string.prefix)
                            ),
                        clickUser = {
                            activity.launchSettings()
                        },
                        textLabel = (activity.tokenReplacement[TokenReplacementKeys.ENTER_FIRST_LETTER.tokenName])
                            .ifNullOrEmpty {
                                stringResource(id = R.string.enter_first_letters)
                            },
                        textOption = (activity.tokenReplacement[TokenReplacementKeys.CARRIER.tokenName])
                            .ifNullOrEmpty {
                                stringResource(id = R.string.carrier)
                            }.plus(
                                " " + stringResource(R.string.lookup)
                            ),
                        textCommandOption = CommandOptionsCtrl.CARRIER.commandName,
                        keyCodeOption = CommandOptionsCtrl.CARRIER.keyCode,
                        clickOption = { activity.navController.navigate(GraphNav.PREFIX.toString()) },
                        clickAbort = { activity.abort() },
                        clickContinue = {
                            activity.carrierVM.loadCarriersBySCAC(
                                serverUrl = activity.serverUrl,
                                keyword = it,
                                listTokenNames = activity.tokenNames
                            )
                        },
                        onKeyPress = activity,
                        clickState = activity.clickState,
                        clickBack = { activity.back() })
                }
            }
        }


        // Both dialogs sit outside the Surface and depend only on the activity's showDialog and
        // showLoad flags. In this file, pressing OK and calling hideDialog is the only way the
        // message dialog is cleared.
        if (activity.showDialog.value) {
            DialogMessageView(
                text = activity.txtDialog,
                textButton = stringResource(id = R.string.ok),
                textCommand = stringResource(id = R.string.enter),
                type = activity.typeDialog,
                clickButton = { activity.hideDialog() }
            )
        }
        // The loading dialog has no button, so it stays until the activity clears showLoad.
        if (activity.showLoad.value) {
            DialogLoadView(text = activity.txtLoad)
        }
    }

}
