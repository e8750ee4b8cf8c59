/*
 * Builds the license plate search screen: the label comes from the token replacement when it is
 * non-empty, with a string resource as fallback, and InputView is wired to the activity's
 * callbacks, with search going to searchLicensePlateNumber.
 */
package com.syrimex.thehomedepot.view.driver

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class LicensePlateRoute(
    private val activity: DriverActivity
) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        val title = activity.titleCurrent
        val licensePlateLabel = activity.tokenReplacement[TokenReplacementKeys.LICENSE_PLATE.tokenName]
            .ifNullOrEmpty { stringResource(R.string.license_plate) }
        val openSettings = activity::launchSettings
        // Uses the same label as the hint with " #" added, so "License Plate" becomes "License
        // Plate #".
        val licensePlateHash =  (activity.tokenReplacement[TokenReplacementKeys.LICENSE_PLATE.tokenName]
            .ifNullOrEmpty { stringResource(R.string.license_plate) }) + " #"
        val onAbort = activity::abort
        val onSearch = activity::searchLicensePlateNumber
        // The activity itself is passed as the key press handler.
        val onKeyPress = activity
        val clickState = activity.clickState
        val onBack = activity::back
        // Arguments are positional, so their order must match InputView's parameters.
        InputView(
            title,
            licensePlateLabel,
            "",
            openSettings,
            licensePlateHash,
            "",
            onAbort,
            onSearch,
            null,
            null,
            onKeyPress,
            clickState,
            onBack,
        )
    }
}
