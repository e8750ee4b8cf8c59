/*
 * Lists the trailers that matched but are not eligible for pickup as a read-only list, each shown
 * with its reason. Settings, back and abort still work, while choosing an entry has no effect.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.EmptyTrailerForPickup
import com.syrimex.thehomedepot.model.repositories.SPEmptyTrailerForPickUp
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList

class PickupNotEligibleContent(private val activity: PickupActivity) :
    @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        activity.run {
            // Reads the not eligible result held by the view model, whose load is started by the N
            // option on the matching screen.
            val emptyNotEligibleTrailerResult: List<SPEmptyTrailerForPickUp> = pickupVM.matchingEmptyNotEligibleTrailers.value

            // The display text joins the number and the message, so trailer ABC with message X
            // shows as "ABC (X)". isSelectable is false for every entry.
            val selectableTrailers: List<EmptyTrailerForPickup> = emptyNotEligibleTrailerResult.map {
                EmptyTrailerForPickup(
                    displayText = "${it.trailerNumber} (${it.notEligibleMessage})",
                    trailerNumber = it.trailerNumber,
                    isSelectable = false
                )
            }

            // Selection is blocked twice: enableSelect is false and clickOption does nothing.
            ListSelectView(
                title = titleCurrent,
                subTitle = stringResource(R.string.no_eligible_trailers),
                textNumber = trailerNumberState.value,
                listData = selectableTrailers,
                clickUser = { launchSettings() },
                // Not eligible trailers cannot be picked
                clickOption = { },
                clickAbort = { abort() },
                clickBack = { back() },
                typeList = TypeList.SIMPLE,
                clickState = clickState,
                onKeyPress = this,
                enableSelect = false
            )
        }
    }

}
