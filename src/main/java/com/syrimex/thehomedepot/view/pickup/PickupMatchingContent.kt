/*
 * Shows the empty trailers that match the entered number and lets the user pick one or switch to
 * the not eligible list. Entries are built from the view model's matching result. A pick stores
 * the trailer number in the view model and then moves to printing.
 */
package com.syrimex.thehomedepot.view.pickup

import android.view.KeyEvent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.EmptyTrailerForPickup
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList

class PickupMatchingContent(private val activity: PickupActivity) :
    @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {

        activity.run {
            val emptyTrailerResult = pickupVM.matchingEmptyTrailers.value

            // Each result becomes a selectable entry whose display text and trailer number are the
            // same value.
            val selectableTrailers = emptyTrailerResult.map {
                EmptyTrailerForPickup(
                    displayText = it.trailerNumber,
                    trailerNumber = it.trailerNumber,
                    isSelectable = true
                )
            }

            // clickOption receives a position in selectableTrailers, so the list given to
            // ListSelectView must keep that order. The other option, bound to the N key, loads not
            // eligible trailers for currentTrailerNumber, the value saved on the input screen,
            // rather than for trailerNumberState.
            ListSelectView(
                title = titleCurrent,
                subTitle = stringResource(R.string.matching_trailers),
                textNumber = trailerNumberState.value,
                listData = selectableTrailers,
                clickUser = { launchSettings() },
                clickOption = { i ->
                    val pickup = selectableTrailers[i]
                    pickupVM.pickUpTrailerNumber.value =
                        pickup.trailerNumber
                    goToPrinting()
                },
                clickAbort = { abort() },
                clickBack = { back() },
                textOtherOption = stringResource(R.string.no_eligible_trailers),
                textCommandOtherOption = stringResource(R.string.n),
                keyCodeOtherOption = KeyEvent.KEYCODE_N,
                clickOtherOption = {
                    pickupVM.loadEmptyNotEligibleTrailer(
                        serverUrl,
                        currentTrailerNumber,
                        pickupVM.carrier.value
                    )
                },
                typeList = TypeList.SIMPLE,

                clickState = clickState,
                onKeyPress = this
            )
        }
    }


}
