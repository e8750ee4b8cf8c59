/*
 * Renders the audit summary where a trailer's door is updated. It takes the same trailer data,
 * options and activity handlers as the spot summary. Titles come from the token-replacement map
 * when an entry is present and fall back to localized strings otherwise. The user icon opens
 * settings.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.SummaryOptionsView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

internal class AuditSummaryContent(private val activity: AuditActivity) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        SummaryOptionsView(
            title = activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName].ifNullOrEmpty {
                stringResource(R.string.audit)
            },
            subTitle = activity.tokenReplacement[TokenReplacementKeys.UPDATE_DOOR.tokenName].ifNullOrEmpty {
                stringResource(R.string.update_door)
            },
            clickUser = {
                activity.launchSettings()
            },
            data = activity.auditVm.auditTrailer.value,
            options = activity.auditVm.auditTrailerOptions.value,
            clickOption = activity::selectOptionDoorSpot,
            clickAbort = activity::abort,
            clickContinue = {
            },
            clickState = activity.clickState,
            clickBack = activity::back,
            onKeyPress = activity
        )
    }
}
