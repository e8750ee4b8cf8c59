/*
 * Renders the trailer-number entry screen through InputView. Continuing does not store the input
 * or navigate. Instead it asks the view model to load trailer types for the server URL, the
 * current carrier and the typed trailer number.
 */
package com.syrimex.thehomedepot.view.tractor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

// Screen content for entering the trailer number; continuing loads the trailer types
class TrailerNumberInput(val activity: TractorActivity) {


    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // The field has no default text. The label uses the TRAILER token text, falls back to a
        // string resource when that text is missing or empty, and then appends a space and #.
        InputView(
            title = activity.titleCurrent,
            subTitle = stringResource(id = R.string.enter_trailer),
            clickUser = {
                activity.launchSettings()
            },
            textLabel = "${ifNullOrEmpty(
                s = activity.tokenReplacement[TokenReplacementKeys.TRAILER.tokenName]) { stringResource(id = R.string.trailer) }} #",
            clickAbort = {
                activity.abort()
            },
            clickContinue = { input: String ->
                activity.tractorVM.loadTrailerTypes(
                    activity.serverUrl,
                    activity.tractorVM.carrier.value,
                    input
                )
            },
            onKeyPress = activity,
            clickState = activity.clickState
        ) {
            activity.back()
        }
    }
}
