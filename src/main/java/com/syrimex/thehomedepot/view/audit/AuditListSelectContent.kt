/*
 * Renders the yard-area selection screen for a navigation destination by building a ListSelectView
 * whose titles, list data and callbacks come from the AuditActivity passed in. Title and subtitle
 * are looked up by key in the activity's token-replacement table, and a string resource is
 * supplied to ifNullOrEmpty as the alternative. Tapping a row calls selectOptionYard, while the
 * settings, abort and back actions go to the matching activity methods.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class AuditListSelectContent(private val activity: AuditActivity) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        ListSelectView(
            title =
            ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName]) {
                stringResource(R.string.audit)
            },
            subTitle =
            ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.SELECT_YARD_AREA.tokenName]) {
                stringResource(R.string.select_yard_area)
            },
            textNumber = "",
            listData = activity.auditVm.locationGroup.value,
            clickUser = activity::launchSettings,
            clickOption = activity::selectOptionYard,
            clickAbort = activity::abort,
            clickBack = activity::back,
            typeList = TypeList.SIMPLE,
            clickState = activity.clickState,
            onKeyPress = activity
        )
    }
}
