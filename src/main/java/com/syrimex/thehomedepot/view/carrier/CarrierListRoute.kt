/*
 * Renders the carrier selection list as a navigation destination through ListSelectView. Rows come
 * from carrierVM.carriers.value as read when composed, and a chosen row's index goes to
 * activity.selectCarrier. The header joins the select resource with the carrier token text, which
 * passes through ifNullOrEmpty with the carrier string resource in the lambda.
 */
package com.syrimex.thehomedepot.view.carrier

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Like the input route, the instance is itself the composable destination content; the back stack
 * entry goes unused.
 */
internal class CarrierListRoute(private val activity: CarrierActivity) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        ListSelectView(
            activity.titleCurrent,
            "${stringResource(R.string.select)} ${activity.tokenReplacement[TokenReplacementKeys.CARRIER.tokenName].ifNullOrEmpty {
                stringResource(
                    R.string.carrier
                )
            }}",
            listData = activity.carrierVM.carriers.value,
            clickUser = { activity.launchSettings() },
            clickOption = { index ->
                activity.selectCarrier(
                    index
                )
            },
            clickAbort = { activity.abort() },
            clickBack = { activity.back() },
            typeList = TypeList.SIMPLE,
            clickState = activity.clickState,
            onKeyPress = activity,
        )
    }

}
