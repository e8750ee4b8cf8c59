/*
 * Renders the audit screen where the user picks a spot from a list of grouped locations. It reads
 * its data from the activity's view model when it composes. Each click is handed to an action
 * object built around the same activity. Each heading first tries an entry in the
 * token-replacement map.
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

internal class AuditSearchContent(private val activity: AuditActivity) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        SearchListView(
            title = activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName].ifNullOrEmpty {
                stringResource(R.string.audit)
            },
            subTitle = activity.tokenReplacement[TokenReplacementKeys.SELECT_SPOT.tokenName].ifNullOrEmpty {
                stringResource(R.string.select_spot)
            },
            listData = activity.auditVm.locationByGroup.value,
            textStart = activity.tokenReplacement[TokenReplacementKeys.FIRST_SPOT.tokenName].ifNullOrEmpty {
                stringResource(R.string.first_spot)
            },
            clickUser = AuditLaunchSettingsAction(activity),
            clickOption = AuditOptionLocByGroupAction(activity),
            clickAbort = AuditAbortAction(activity),
            textBottomRight = activity.getString(R.string.start_at),
            clickBottomRight = AuditStartAtLocationAction(activity),
            typeList = TypeList.DETAIL_LINE,
            onKeyPress = activity,
            clickState = activity.clickState,
        ) {
            // The trailing lambda passed to SearchListView calls activity.back. SearchListView
            // decides which event runs it.
            activity.back()
        }
    }
}
