/*
 * Builds the driver ID and state entry screen on a TwoInputView, taking every label, default and
 * action from the owning DriverActivity. Each label uses the activity's tokenReplacement text when
 * present, or else a string resource. On continue, the two typed values are checked, copied into
 * the view model's current driver, and the activity moves on with nextDriverInfo. Abort, back and
 * the user icon only delegate to the activity.
 */
package com.syrimex.thehomedepot.view.driver

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.TwoInputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty
import com.syrimex.thehomedepot.utils.logs.Log

/**
 * Holds nothing but the activity reference, so all state the screen shows or changes lives in the
 * activity and its view model.
 */
class DriverInfoContent(private val driverActivity: DriverActivity) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // Fields are prefilled from driverCurrent, or empty when it holds no driver. Accepted
        // input is written to driverVM.driver instead.
        TwoInputView(
            title = driverActivity.titleCurrent,
            subTitle = ifNullOrEmpty(driverActivity.tokenReplacement[TokenReplacementKeys.DRIVER_INFO.tokenName],
                { stringResource(id = R.string.driver_info) }),
            clickUser = { driverActivity.launchSettings() },
            textLabel1 = ifNullOrEmpty(driverActivity.tokenReplacement[TokenReplacementKeys.DRIVER_ID.tokenName],
                { stringResource(id = R.string.driver_id) }),
            textLabel2 = ifNullOrEmpty(driverActivity.tokenReplacement[TokenReplacementKeys.STATE.tokenName],
                { stringResource(id = R.string.state) }),
            textDefault1 = if (driverActivity.driverCurrent.value != null) driverActivity.driverCurrent.value!!.id else "",
            textDefault2 = if (driverActivity.driverCurrent.value != null) driverActivity.driverCurrent.value!!.state else "",
            clickAbort = { driverActivity.abort() },
            clickContinue = { id: String, state: String ->
                Log.d(DriverActivity.TAG, "clickContinue id=$id, state=$state")
                if (id.isNotEmpty() && state.isNotEmpty() && state.length == 2) {
                    // Reached only when both values are non-empty and state is exactly two
                    // characters: id "123" with state "TX" gets here, while state "T" or "TEX"
                    // goes to the else branch.
                    driverActivity.driverVM.driver.value.id = id
                    // Sets fields on the object already held in driver rather than assigning a new
                    // value.
                    driverActivity.driverVM.driver.value.state = state
                    // Runs after both fields are written, so nextDriverInfo sees the accepted
                    // values.
                    driverActivity.nextDriverInfo()
                } else {
                    // Rejected input only logs; nothing is stored and the screen does not move on.
                    Log.d(DriverActivity.TAG, "Empty id, state or state does not have len=2")
                }
            },
            onKeyPress = driverActivity,
            clickState = driverActivity.clickState,
            clickBack = { driverActivity.back() }
        )
    }
}
