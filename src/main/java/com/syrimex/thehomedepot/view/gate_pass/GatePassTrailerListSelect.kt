/*
 * Shows a ListSelectView for choosing among trailers held in the view model's trailers state. The
 * prompt comes from the MULTI_TRAILER_MATCH token, falling back to a string resource when the
 * token is null or empty. The chosen index goes to the activity's selectTrailer, and settings,
 * abort and back are forwarded to the activity.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.asTrailersFromNumber
import com.syrimex.thehomedepot.ui_compose.ui.ListSelectView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

class GatePassTrailerListSelect(
    private val activity: GatePassActivity
) {

    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {

        val tokenReplacement =  activity.tokenReplacement

        val xTitle = activity.titleCurrent
        val xPrompt = ifNullOrEmpty(tokenReplacement[TokenReplacementKeys.MULTI_TRAILER_MATCH.tokenName]) {
            stringResource(id = R.string.multi_trailer_match)
        }
        // The options are mapped from the view model's current trailers value through
        // asTrailersFromNumber.
        val xOptions = activity.gatePassVM.trailers.value.asTrailersFromNumber()
        val onSettings =  { activity.launchSettings() }
        // The index reported by ListSelectView is passed unchanged to selectTrailer.
        val onSelect: (index: Int) -> Unit =  { index: Int ->
            activity.selectTrailer(index)
        }
        val onAbort = { activity.abort() }
        val onBack = { activity.back() }

        ListSelectView(
            title = xTitle,
            subTitle = xPrompt,
            listData = xOptions,
            clickUser = onSettings,
            clickOption = onSelect,
            clickAbort = onAbort,
            clickBack = onBack,
            clickState = activity.clickState,
            onKeyPress = activity
        )

    }


}
