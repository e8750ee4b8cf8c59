/*
 * Renders the dock selection screen by filling the shared ListSelectView with the view model's
 * locationGroup values. Its clicks are wired to small action classes that call back into
 * AuditActivity. The title and subtitle come from the activity's tokenReplacement map, keyed by
 * AUDIT and SELECT_DOCK, through ifNullOrEmpty with composable string-resource fallbacks.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class DockListContent(private val activity: AuditActivity) {
    @Composable
    operator fun invoke(entry: NavBackStackEntry) {
        // listData reads locationGroup.value during composition. A tapped row index goes to
        // selectOptionDock, while the yard list uses selectOption.
        ListSelectView(
            title = activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName].ifNullOrEmpty(
                DockAuditTitle
            ),
            subTitle = activity.tokenReplacement[TokenReplacementKeys.SELECT_DOCK.tokenName].ifNullOrEmpty(
                SelectDockTitle
            ),
            listData = activity.auditVm.locationGroup.value,
            clickUser = DockSettingsAction(activity),
            clickOption = DockOptionSelector(activity),
            clickAbort = DockAbortAction(activity),
            clickBack = DockBackAction(activity),
            typeList = TypeList.SIMPLE,
            clickState = activity.clickState,
            onKeyPress = activity
        )
    }
}
