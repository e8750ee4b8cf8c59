/*
 * Builds the driver summary screen on a SummaryOptionsView, showing the activity's dataSummary
 * with dataOptions as selectable entries. Choosing option 0 or 1 opens the INFO2 route with
 * nextInfo2Focus set to FIRST or LAST. The focus value is written before navigate, so it already
 * holds the choice when INFO2 is shown. Continue, abort and back call the activity's own methods.
 */
package com.syrimex.thehomedepot.view.driver

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.SummaryOptionsView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class DriverSummaryContent(private val driverActivity: DriverActivity) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // clickUser opens settings, the same action the driver list uses.
        SummaryOptionsView(
            title = driverActivity.titleCurrent,
            subTitle = ifNullOrEmpty(driverActivity.tokenReplacement[TokenReplacementKeys.DRIVER_SUMMARY.tokenName],
                { stringResource(id = R.string.driver_summary) }),
            clickUser = { driverActivity.launchSettings() },
            data = driverActivity.dataSummary,
            options = driverActivity.dataOptions,
            clickOption = { index ->
                when (index) {
                    // Index 0 selects FIRST and index 1 selects LAST; any other index matches no
                    // branch and does nothing.
                    0 -> {
                        driverActivity.nextInfo2Focus = DriverActivity.Info2Fields.FIRST
                        driverActivity.navController.navigate(DriverActivity.GraphNav.INFO2.toString())
                    }

                    1 -> {
                        driverActivity.nextInfo2Focus = DriverActivity.Info2Fields.LAST
                        // Both branches navigate to the same route; only the focus value differs.
                        driverActivity.navController.navigate(DriverActivity.GraphNav.INFO2.toString())
                    }
                }
            },
            clickAbort = { driverActivity.abort() },
            clickContinue = { driverActivity.clickContinue() },
            clickState = driverActivity.clickState,
            clickBack = { driverActivity.back() },
            onKeyPress = driverActivity
        )
    }
}
