/*
 * Draws the driver lookup input screen for a navigation destination and wires its buttons and key
 * presses back to DriverActivity. Each label is looked up in the activity's token replacement map,
 * with a string resource given as the fallback. On continue, the typed text goes to the driver
 * view model, which loads the driver by licence.
 */
package com.syrimex.thehomedepot.view.driver

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputOptionView
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

internal class DriverOptionsContent(
    private val activity: DriverActivity,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        InputOptionView(
            title = activity.titleCurrent,
            subTitle = ifNullOrEmpty(
                activity.tokenReplacement[TokenReplacementKeys.DRIVER_ID_SUFFIX.tokenName]
            ) {
                stringResource(R.string.driver_suffix)
            },
            clickUser = activity::launchSettings,
            textLabel = ifNullOrEmpty(
                activity.tokenReplacement[TokenReplacementKeys.DRIVER_ID_LAST_DIGITS.tokenName]
            ) {
                stringResource(R.string.driver_id_label)
            },
            textOption = ifNullOrEmpty(
                activity.tokenReplacement[TokenReplacementKeys.NEW_DRIVER.tokenName]
            ) {
                stringResource(R.string.new_driver)
            },
            textCommandOption = CommandOptionsCtrl.NEW_DRIVER.commandName,
            keyCodeOption = CommandOptionsCtrl.NEW_DRIVER.keyCode,
            clickOption = activity::newDriver,
            clickAbort = activity::abort,
            clickContinue = { txt ->
                activity.driverVM.loadDriverFromLicense(
                    serverUrl = activity.serverUrl,
                    keyword = txt,
                    encrypt = activity.currentAuthSettings.encryptLicense,
                )

            },
            onKeyPress = activity,
            clickState = activity.clickState,
            clickBack = activity::back,
        )
    }
}
