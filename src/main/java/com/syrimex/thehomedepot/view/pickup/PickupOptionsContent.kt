/*
 * Shows the pickup option menu built from the activity's dataOptionPickupCheck list and hands the
 * chosen position to selectPickupOptions.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList

class PickupOptionsContent(val activity: PickupActivity) : @Composable (NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        activity.run {
            // The settings click goes through LaunchSettingsAction, which calls the same
            // launchSettings as the lambdas on the other pickup screens. Back and abort are
            // forwarded directly to the activity.
            ListSelectView(
                title = titleCurrent,
                subTitle = stringResource(R.string.pickup_options),
                textNumber = trailerNumberState.value,
                listData = dataOptionPickupCheck,
                clickUser = LaunchSettingsAction(this),
                clickOption = { selectPickupOptions(it) },
                clickAbort = { abort() },
                typeList = TypeList.SIMPLE,
                clickState = clickState,
                clickBack = { back() },
                onKeyPress = this
            )

        }
    }

}
