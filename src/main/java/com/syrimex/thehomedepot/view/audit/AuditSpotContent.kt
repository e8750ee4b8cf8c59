/*
 * Renders the audit summary where a trailer's spot is updated. It shows the view model's trailer
 * data and trailer options in a SummaryOptionsView. Headings prefer token-replacement entries and
 * fall back to localized strings. Option, abort and back clicks go to methods on the activity, and
 * the user icon opens settings.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.ui_compose.ui.SummaryOptionsView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

internal class AuditSpotContent(private val activity: AuditActivity) {

    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        SummaryOptionsView(
            title = activity.tokenReplacement[TokenReplacementKeys.AUDIT.tokenName].ifNullOrEmpty {
                stringResource(R.string.audit)
            },
            subTitle = activity.tokenReplacement[TokenReplacementKeys.UPDATE_SPOT.tokenName].ifNullOrEmpty {
                stringResource(R.string.update_spot)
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
