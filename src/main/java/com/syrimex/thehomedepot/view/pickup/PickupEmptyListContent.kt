package com.syrimex.thehomedepot.view.pickup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.PickupEmpty
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList

/**
 * Builds the content for a navigation destination. The options list is rebuilt on each
 * recomposition, and the index given to clickOption points into that same list.
 */
internal fun pickupEmptyListContent(activity: PickupActivity): @Composable (NavBackStackEntry) -> Unit = {

    // Only trailers without an error message can be selected
    val optionsList = activity.pickupVM.matchingEmptyTrailersForCarrier.value.map {
        // A whitespace-only errorMessage counts as no error, because it is trimmed before the
        // empty check.
        PickupEmpty(it.carrier, it.trailerNumber, it.errorMessage.trim().equals("", ignoreCase = true), it.carrier)
    }

    ListSelectView(
        title = activity.titleCurrent,
        subTitle = stringResource(id = R.string.pickup_empty),
        textNumber = activity.trailerNumberState.value,
        listData = optionsList,

        clickUser = {
            activity.launchSettings()
        },
        clickOption = {
            if (optionsList[it].isSelectable) {
                with(activity) {
                    // Sends the view model's current carrier together with the carrier of the
                    // tapped row.
                    pickupVM.loadTrailerOutFromCarrier(serverUrl, pickupVM.carrier.value, optionsList[it].carrier)
                }
            }
        },
        clickAbort = {
            activity.abort()
        },
        clickBack = {
            activity.back()
        },
        typeList = TypeList.SIMPLE,
        clickState = activity.clickState,
        onKeyPress = activity
    )

}
