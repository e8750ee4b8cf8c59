/*
 * Renders the trailer selection screen as a composable navigation destination by filling a
 * ListSelectView with the view model's planned sites converted to trailers. Settings, option
 * selection, abort and back are routed back to the activity, which also handles key presses.
 */
package com.syrimex.thehomedepot.view.trailer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.asTrailers
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView

class ShipmentSummaryListSelectContent(
    private val activity: ShipmentSummaryActivity
) : @Composable
(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        ListSelectView(
            title = stringResource(id = R.string.trailer),
            subTitle = stringResource(id = R.string.select_trailer),
            listData = activity.shipmentSummaryVM.plannedSiteList.value.asTrailers(),
            clickUser = activity::launchSettings,
            clickOption = activity::selectOption,
            clickAbort = activity::abort,
            clickBack = activity::back,
            clickState = activity.clickState,
            onKeyPress = activity
        )

    }

}
