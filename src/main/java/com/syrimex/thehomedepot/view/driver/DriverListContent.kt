/*
 * Builds the driver selection screen on a ListSelectView, showing driverVM.drivers as detail
 * lines. The settings, row, abort and back actions go to DriverSelect handler objects, each built
 * around the activity. The extra new-driver entry calls newDriver and carries the command name and
 * key code of CommandOptionsCtrl.NEW_DRIVER. Key presses go to the activity itself.
 */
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
 * Like the other driver screens, it keeps only the activity and reads lists, title and click state
 * from it on each composition.
 */
class DriverListContent(private val driverActivity: DriverActivity) {

    /**
     * A new handler object is built for each action every time this composes, all wrapping the
     * same activity, and drivers.value is read at that moment.
     */
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The prompt and action label use tokenReplacement text, with the string resource passed
        // as a lambda. Because stringResource is composable, that lambda runs here during
        // composition. clickOption passes the chosen row's index to selectOption.
        ListSelectView(
            title = driverActivity.titleCurrent,
            subTitle = ifNullOrEmpty(
                driverActivity.tokenReplacement[TokenReplacementKeys.SELECT_DRIVER.tokenName],
                { stringResource(id = R.string.select_driver) }
            ),
            listData = driverActivity.driverVM.drivers.value,
            clickUser = DriverSelectSettings(driverActivity),
            clickOption = DriverSelectOption(driverActivity),
            clickAbort = DriverSelectAbort(driverActivity),
            clickBack = DriverSelectBack(driverActivity),
            textOtherOption = ifNullOrEmpty(
                driverActivity.tokenReplacement[TokenReplacementKeys.NEW_DRIVER.tokenName],
                { stringResource(id = R.string.new_driver) }),
            textCommandOtherOption = CommandOptionsCtrl.NEW_DRIVER.commandName,
            keyCodeOtherOption = CommandOptionsCtrl.NEW_DRIVER.keyCode,
            clickOtherOption = { driverActivity.newDriver() },
            typeList = TypeList.DETAIL_LINE,
            clickState = driverActivity.clickState,
            onKeyPress = driverActivity
        )
    }
}
