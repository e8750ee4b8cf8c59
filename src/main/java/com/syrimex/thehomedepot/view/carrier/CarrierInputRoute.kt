/*
 * Builds the carrier entry screen as a navigation destination by handing activity state and
 * callbacks to InputOptionView. Each label takes the activity's tokenReplacement entry for a
 * TokenReplacementKeys name and passes it through ifNullOrEmpty with a string resource in the
 * lambda. Continue sends the typed value to carrierVM.loadCarriersByCarrier with the server URL
 * and token names; the outcome comes back through the view model's status, not here. The option
 * action opens the SCAC destination.
 */
package com.syrimex.thehomedepot.view.carrier

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputOptionView
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * The class implements the composable function type so an instance can serve as destination
 * content; the back stack entry is never read.
 */
internal class CarrierInputRoute(private val activity: CarrierActivity) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // The header joins the carrier text, a space and the prefix resource; the option label
        // likewise joins SCAC text with the lookup resource.
        InputOptionView(
            activity.titleCurrent,
            activity.tokenReplacement[TokenReplacementKeys.CARRIER.tokenName].ifNullOrEmpty {
                stringResource(
                    R.string.carrier
                )
            } + " " + stringResource(
                R.string.prefix
            ),
            textLabel = activity.tokenReplacement[TokenReplacementKeys.ENTER_FIRST_LETTER.tokenName].ifNullOrEmpty {
                stringResource(R.string.enter_first_letters)
            },
            textOption = activity.tokenReplacement[TokenReplacementKeys.SCAC.tokenName].ifNullOrEmpty {
                stringResource(
                    R.string.scac
                )
            }+" "+ stringResource(R.string.lookup),
            textCommandOption = CommandOptionsCtrl.SCAC.commandName,
            keyCodeOption = CommandOptionsCtrl.SCAC.keyCode,
            clickUser = { activity.launchSettings() },
            clickOption = { activity.navController.navigate(CarrierActivity.GraphNav.SCAC.toString()) },
            clickAbort = { activity.abort() },
            clickContinue = { newValue ->
                activity.carrierVM.loadCarriersByCarrier(
                    activity.serverUrl,
                    newValue,
                    activity.tokenNames
                )
            },
            onKeyPress = activity,
            clickState = activity.clickState,
            clickBack = {
                activity.back()
            }
        )
    }

}
