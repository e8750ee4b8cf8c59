package com.syrimex.thehomedepot.view.carrier

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputOptionView
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

internal class CarrierInputRoute(private val activity: CarrierActivity) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // Each value change reloads carriers from the server using the current text, the server
        // URL and the token names. The SCAC button, by click or key code, opens the SCAC route.
        InputOptionView(
            activity.titleCurrent,
            activity.tokenReplacement[TokenReplacementKeys.CARRIER.tokenName].ifNullOrEmpty {
                stringResource(
                    R.string.carrier
                )
            } + " " + stringResource(
                R.string.prefix
            ),
            enterFirstLetters = activity.tokenReplacement[TokenReplacementKeys.ENTER_FIRST_LETTER.tokenName].ifNullOrEmpty {
                stringResource(R.string.enter_first_letters)
            },
            button1Label = activity.tokenReplacement[TokenReplacementKeys.SCAC.tokenName].ifNullOrEmpty {
                // Same fallback rule as the title, followed by the lookup text.
                stringResource(
                    R.string.scac
                )
            }+" "+ stringResource(R.string.lookup),
            button1Command = CommandOptionsCtrl.SCAC.commandName,
            button1KeyCode = CommandOptionsCtrl.SCAC.keyCode,
            onOption1 = { activity.launchSettings() },
            onButton1 = { activity.navController.navigate(CarrierActivity.GraphNav.SCAC.toString()) },
            onAbort = { activity.abort() },
            onValueChange = { newValue ->
                activity.carrierVM.loadCarriersByCarrier(
                    activity.serverUrl,
                    newValue,
                    activity.tokenNames
                )
            },
            context = activity,
            clickState = activity.clickState,
            onBack = {
                activity.back()
            }
        )
    }

}
