/*
 * Renders the tractor-number entry screen through InputView and wires its buttons to activity
 * actions. The field starts from the view model's tractor number. Continuing stores the typed text
 * back there before navigating to trailer entry.
 */
package com.syrimex.thehomedepot.view.tractor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

// Screen content for entering the tractor number
class TractorNumberInput(val activity: TractorActivity) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The subtitle and label use the activity's token-replacement text and fall back to string
        // resources when that text is missing or empty. The label reads the COUNTRY token and
        // always ends with a space and #.
        InputView(
            title = activity.titleCurrent,
            subTitle = ifNullOrEmpty(
                s = activity.tokenReplacement[TokenReplacementKeys.TRACTOR_INFO.tokenName]
            ) { stringResource(id = R.string.tractor_info) },
            clickUser = {
                activity.launchSettings()
            },
            textLabel = "${ifNullOrEmpty(
                s = activity.tokenReplacement[TokenReplacementKeys.COUNTRY.tokenName]
            ) { stringResource(id = R.string.tractor_num) }} #",
            textDefault = activity.tractorVM.tractorNumber.value,
            clickAbort = {
                activity.abort()
            },
            clickContinue = { txt: String ->
                activity.tractorVM.tractorNumber.value = txt
                activity.navController.navigate(TractorActivity.GraphNav.ENTER_TRAILER.toString())
            },
            onKeyPress = activity,
            clickState = activity.clickState
        ) {
            // Trailing lambda passed to InputView that calls the activity's back handler.
            activity.back()
        }
   }
}
