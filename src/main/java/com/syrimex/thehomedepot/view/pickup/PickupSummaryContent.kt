/*
 * Builds the Compose content for a summary screen that shows five label and value rows, all taken
 * from the first entry of pickupVM.matchingPickUpByValue. It offers no options, so clickOption
 * does nothing. Continuing copies that entry's trailer into pickUpTrailerNumber and then calls
 * goToPrinting. Because first() throws on an empty list, this screen relies on
 * matchingPickUpByValue holding at least one entry whenever it composes.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.Summary
import com.syrimex.thehomedepot.ui_compose.ui.SummaryOptionsView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Each row calls matchingPickUpByValue.value.first() again, so the rows and the continue action
 * all use whichever entry is first at that moment.
 */
internal fun pickupSummaryContent(activity: PickupActivity): @Composable (NavBackStackEntry) -> Unit = {
    SummaryOptionsView(
        title = activity.titleCurrent,
        subTitle = stringResource(id = R.string.pickup_summary),
        textNumber = activity.trailerNumberState.value,

        clickUser = {
            activity.launchSettings()
        },
        data = listOf(
            Summary(
                stringResource(id = R.string.trailer_num),
                activity.pickupVM.matchingPickUpByValue.value.first().trailer
            ),
            Summary(stringResource(id = R.string.carrier), activity.pickupVM.matchingPickUpByValue.value.first().carrier),
            Summary(stringResource(id = R.string.load_type), activity.pickupVM.matchingPickUpByValue.value.first().loadType),
            Summary(
                activity.tokenReplacement[TokenReplacementKeys.OB_SCHEDULE_ID.tokenName].ifNullOrEmpty {
                    // This label follows the same token-replacement rule as the loaded-trailer
                    // input screen, so both screens show the same name for this field.
                    stringResource(id = R.string.tms_shipment_num)
                },
                activity.pickupVM.matchingPickUpByValue.value.first().obTMSShipmentNumber
            ),
            Summary(
                stringResource(id = R.string.store_number),
                activity.pickupVM.matchingPickUpByValue.value.first().store
            )
        ),
        options = emptyList(),
        clickOption = {
        },
        clickAbort = {
            activity.abort()
        },
        clickContinue = {
            activity.pickupVM.pickUpTrailerNumber.value = activity.pickupVM.matchingPickUpByValue.value.first().trailer
            activity.goToPrinting()
        },
        clickState = activity.clickState,
        onKeyPress = activity, clickBack = {
            activity.back()
        }
    )
}
