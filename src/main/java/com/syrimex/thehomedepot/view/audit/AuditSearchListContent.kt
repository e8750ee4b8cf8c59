/*
 * Renders the door search screen as a SearchListView configured from the AuditActivity. The title,
 * subtitle and start text are each looked up by key in the activity's token-replacement table, and
 * a string resource is supplied to ifNullOrEmpty as the alternative. Rows come from
 * locationByGroup on the activity's view model, picking a row calls optionLocByGroup, and the
 * bottom-right button calls startAtLocationByGroup.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.SearchListView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class AuditSearchListContent(private val activity: AuditActivity) {
    @Composable
    operator fun invoke(
        it:NavBackStackEntry
    ){
        SearchListView(
            title = ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName]){
                stringResource(id = R.string.audit)},
            subTitle =
            ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.SELECT_DOOR.tokenName]){
                stringResource(id = R.string.select_door)
            },
            listData = activity.auditVm.locationByGroup.value,
            textStart =
            ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.FIRST_DOOR.tokenName]){
                stringResource(id = R.string.first_door)
            },
            clickUser = activity::launchSettings,
            clickOption = activity::optionLocByGroup,
            clickAbort = activity::abort,
            textBottomRight = activity.getString(R.string.start_at),
            clickBottomRight = activity::startAtLocationByGroup,
            typeList = TypeList.DETAIL_LINE,
            onKeyPress = activity,
            clickState = activity.clickState,
            clickBack=activity::back
        )
    }
}
