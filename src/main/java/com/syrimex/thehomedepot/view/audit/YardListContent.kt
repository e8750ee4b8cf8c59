/*
 * Renders the yard selection screen with the same ListSelectView as the dock list, but with
 * different data, subtitle key and option handler. The title and subtitle look up AUDIT and
 * SELECT_DOCK_YARD in the activity's tokenReplacement map and fall back to composable string
 * resources through ifNullOrEmpty.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class YardListContent(private val activity: AuditActivity) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // Rows come from activity.options rather than the view model, and a tapped row index goes
        // to selectOption. clickState and key handling are shared with the activity.
        ListSelectView(
            title = activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName].ifNullOrEmpty(
                YardAuditTitle
            ),
            subTitle = activity.tokenReplacement[TokenReplacementKeys.SELECT_DOCK_YARD.tokenName].ifNullOrEmpty(
                SelectDockYardTitle
            ),
            listData = activity.options,
            clickUser = YardSettingsAction(activity),
            clickOption = YardOptionSelector(activity),
            clickAbort = YardAbortAction(activity),
            clickBack = YardBackAction(activity),
            typeList = TypeList.SIMPLE,
            clickState = activity.clickState,
            onKeyPress = activity
        )
    }
}
