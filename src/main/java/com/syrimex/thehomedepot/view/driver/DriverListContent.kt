package com.syrimex.thehomedepot.view.driver

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.CommandOptionsCtrl
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Screen listing drivers. Every callback delegates to driverActivity, which also receives key
 * presses.
 */
class DriverListContent(private val driverActivity: DriverActivity) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The prompt and action label use tokenReplacement text, with the string resource passed
        // as a lambda. Because stringResource is composable, that lambda runs here during
        // composition. dataListOption3 passes the chosen row's index to selectDriver.
        ListSelectView(
            title = driverActivity.titleCurrent,
            prompt = ifNullOrEmpty(
                driverActivity.tokenReplacement[TokenReplacementKeys.SELECT_DRIVER.tokenName],
                { stringResource(id = R.string.select_driver) }
            ),
            dataList = driverActivity.driverVM.drivers.value,
            dataListOption2 = { driverActivity.launchSettings() },
            dataListOption3 = { index -> driverActivity.selectDriver(index) },
            dataListOption4 = { driverActivity.abort() },
            dataListOption5 = { driverActivity.back() },
            listActionName = ifNullOrEmpty(
                driverActivity.tokenReplacement[TokenReplacementKeys.NEW_DRIVER.tokenName],
                { stringResource(id = R.string.new_driver) }),
            commandName = CommandOptionsCtrl.NEW_DRIVER.commandName,
            commandKey = CommandOptionsCtrl.NEW_DRIVER.keyCode,
            action = { driverActivity.newDriver() },
            typeList = TypeList.DETAIL_LINE,
            clickState = driverActivity.clickState,
            onKeyPress = driverActivity
        )
    }
}
