/*
 * Renders the concern-selection destination by passing ListSelectView the activity's title, the
 * trailer number and the view model's concerns mapped through asConcerns. Every click and key
 * press is routed back to ConcernActivity methods, so this route keeps no state of its own.
 */
package com.syrimex.thehomedepot.view.concern

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.asConcerns
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class ConcernListRoute(private val activity: ConcernActivity) {
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        // The subtitle uses the SELECT_CONCERN token text from tokenReplacement, with the
        // select_concern string resource passed to ifNullOrEmpty as the fallback.
        ListSelectView(
            title = activity.titleCurrent,
            subTitle = activity.tokenReplacement[TokenReplacementKeys.SELECT_CONCERN.tokenName].ifNullOrEmpty { stringResource(
                R.string.select_concern) },
            textNumber = activity.trailerNumberState.value,
            listData = activity.concernVM.concerns.value.asConcerns(),
            typeList = TypeList.SIMPLE,
            clickState = activity.clickState,
            clickUser = { activity.launchSettings() },
            clickOption = {activity.selectConcern(it)},
            clickAbort = { activity.abort() },
            clickBack = { activity.back() },
            onKeyPress = activity

        )
    }
}
