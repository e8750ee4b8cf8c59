/*
 * Builds the Compose content for a navigation destination where the user types a shipment number
 * into an InputView and submits it to pickupVM.loadPickupByAttribute. The input label is read from
 * activity.tokenReplacement under the OB_SCHEDULE_ID token name, with R.string.tms_shipment_num
 * given to ifNullOrEmpty as the fallback. Back, abort and settings clicks go straight to the
 * matching activity methods.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.InputView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

internal fun pickupLoadedContent(activity: PickupActivity): @Composable (NavBackStackEntry) -> Unit = {
    InputView(
        title = activity.titleCurrent,
        subTitle = stringResource(id = R.string.pickup_loaded),
        textNumber = activity.trailerNumberState.value,
        clickBack = { activity.back() },
        clickUser = { activity.launchSettings() },
        textLabel = activity.tokenReplacement[TokenReplacementKeys.OB_SCHEDULE_ID.tokenName].ifNullOrEmpty {
            stringResource(id = R.string.tms_shipment_num)
        },
        clickContinue = { tmsShipmentNumber ->
            with(activity) {
                // The entered text is passed as the attribute value, together with the activity's
                // serverUrl and tokenNames.
                pickupVM.loadPickupByAttribute(serverUrl, tmsShipmentNumber, tokenNames)
            }
        },

        clickAbort = {
            activity.abort()
        },
        onKeyPress = activity,
        clickState = activity.clickState
    )
}
