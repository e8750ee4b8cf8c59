/*
 * Renders the inspection-area selection destination by passing ListSelectView the activity's
 * title, the trailer number and the view model's inspection areas mapped through asInspectionArea.
 * Choosing an option calls selectInspection, and the other clicks and key presses go back to
 * ConcernActivity, so this route keeps no state of its own.
 */
package com.syrimex.thehomedepot.view.concern

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.asInspectionArea
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class InspectionListRoute(private val activity: ConcernActivity) {
    @Composable
    operator fun invoke(it: NavBackStackEntry){
        // The subtitle uses the INSPECTION token text from tokenReplacement, with the inspection
        // string resource passed to ifNullOrEmpty as the fallback.
        ListSelectView(
            title = activity.titleCurrent,
            subTitle = activity.tokenReplacement[TokenReplacementKeys.INSPECTION.tokenName].ifNullOrEmpty { stringResource(R.string.inspection) },
            textNumber = activity.trailerNumberState.value,
            listData = activity.concernVM.inspectionAreas.value.asInspectionArea(),
            typeList = TypeList.SIMPLE,
            clickState = activity.clickState,
            clickUser = { activity.launchSettings() },
            clickOption = {activity.selectInspection(it)},
            clickAbort = { activity.abort() },
            clickBack = { activity.back() },
            onKeyPress = activity

        )
    }
}
