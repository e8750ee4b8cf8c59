package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.ui_compose.ui.TypeList
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Draws the yard-area picker for an audit. Each label hands a token-replacement entry and a
 * bundled string to ifNullOrEmpty.
 */
class AuditListSelectContent(private val activity: AuditActivity) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // Picking a row calls selectOptionYard. The activity itself handles key presses and owns
        // the shared click state.
        ListSelectView(
            activityLbl =
            ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName]) {
                stringResource(R.string.audit)
            },
            pleaseSelectLbl =
            ifNullOrEmpty(activity.tokenReplacement[TokenReplacementKeys.SELECT_YARD_AREA.tokenName]) {
                stringResource(R.string.select_yard_area)
            },
            description = null,
            items = activity.auditVm.locationGroup.value,
            launchSettings = activity::launchSettings,
            onOptionClick = activity::selectOptionYard,
            abort = activity::abort,
            back = activity::back,
            typeList = TypeList.SIMPLE,
            click = activity.clickState,
            onKeyPress = activity
        )
    }
}
