/*
 * Builds the driver-name entry screen for one navigation destination by reading labels, the
 * current driver and callbacks from DriverActivity and handing them to TwoInputView. Each label
 * uses the activity's token replacement text when it is present and non-empty, and otherwise falls
 * back to a string resource. On continue, both names are written into the view model's driver, and
 * the activity then finishes the step.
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

class DriverInfoRoute(
    private val activity: DriverActivity
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val title = activity.titleCurrent
        val driverInfoTitle =
            activity.tokenReplacement[TokenReplacementKeys.DRIVER_INFO.tokenName]
                .ifNullOrEmpty { stringResource(R.string.driver_info) }
        val openSettings = activity::launchSettings
        val firstNameHint = activity.tokenReplacement[TokenReplacementKeys.FIRST_NAME.tokenName]
            .ifNullOrEmpty { stringResource( R.string.first_name) }
        val lastNameHint = activity.tokenReplacement[TokenReplacementKeys.LAST_NAME.tokenName]
            .ifNullOrEmpty { stringResource( R.string.last_name) }
        val driverInfo = activity.driverCurrent.value
        // With no current driver, both fields start out empty.
        val driverFirstName = if (driverInfo != null) driverInfo.firstName else ""
        val driverLastName = if (driverInfo != null) driverInfo.lastName else ""
        val onAbort = activity::abort
        // If either name is empty, nothing happens after the log, so the screen stays where it is.
        val onContinue = { firstName: String, lastName: String ->
            Log.d(DriverActivity.TAG, "clickContinue firstName=$firstName, lastName=$lastName")
            if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
                // The names go into driverVM's driver, not into driverCurrent, which only supplies
                // the starting text.
                activity.driverVM.driver.value.firstName = firstName
                activity.driverVM.driver.value.lastName = lastName
                activity.finishDriverInfo()
            }
        }
        // The activity itself is passed as the key press handler, so DriverActivity has to fit the
        // parameter type TwoInputView expects.
        val onKeyPress = activity
        val clickState = activity.clickState
        val onBack = activity::back
        // FIRST maps to 0, and any other value maps to 1.
        val nextFocus = if (activity.nextInfo2Focus == DriverActivity.Info2Fields.FIRST) 0 else 1
        TwoInputView(
            title,
            driverInfoTitle,
            "",
            openSettings,
            firstNameHint,
            lastNameHint,
            driverFirstName,
            driverLastName,
            onAbort,
            onContinue,
            onKeyPress,
            clickState,
            onBack,
            nextFocus
        )
    }

}
