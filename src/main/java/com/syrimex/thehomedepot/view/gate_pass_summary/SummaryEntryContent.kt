package com.syrimex.thehomedepot.view.gate_pass_summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.Summary
import com.syrimex.thehomedepot.ui_compose.ui.SummaryOptionsView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

/**
 * Row labels come from the activity's token map, falling back through ifNullOrEmpty to a default;
 * the it entry is passed but not read here.
 */
@Composable
internal fun SummaryEntryContent(
    summaryTitle: String,
    activity: GatePassSummaryActivity,
    it: NavBackStackEntry
) {
    // Row values are read from the view model's current summary. The trailer label always gains "
    // #", so the default trailer text shows as that text plus " #". The store label comes only
    // from resources. Check-out stays enabled until activity.success becomes true.
    SummaryOptionsView(
        summaryTitle,
        activity.tokenReplacement[TokenReplacementKeys.GATE_PASS_SUMMARY.tokenName].ifNullOrEmpty(
            DefaultSummaryTitle
        ),
        onPrimaryActionClicked = SummaryPrimaryAction(activity),
        summary = listOf(
            Summary(
                label = activity.tokenReplacement[TokenReplacementKeys.TRAILER.tokenName].ifNullOrEmpty(
                    DefaultTrailer
                ) + " #",
                value = activity.gatePassSummaryVM.summary.value.trailerNumber
            ),
            Summary(
                label = activity.tokenReplacement[TokenReplacementKeys.CARRIER.tokenName].ifNullOrEmpty(
                    DefaultCarrier
                ),
                value = activity.gatePassSummaryVM.summary.value.carrier
            ),
            Summary(
                label = activity.tokenReplacement[TokenReplacementKeys.LOAD_STATUS.tokenName].ifNullOrEmpty(
                    DefaultLoadStatus
                ),
                value = activity.gatePassSummaryVM.summary.value.loadType
            ),
            Summary(
                label = activity.tokenReplacement[TokenReplacementKeys.OB_SCHEDULE_ID.tokenName].ifNullOrEmpty(
                    DefaultObSchedule
                ),
                value = activity.gatePassSummaryVM.summary.value.obTMSShipmentNumber
            ),
            Summary(
                label = stringResource(id = R.string.store),
                value = activity.gatePassSummaryVM.summary.value.store
            ),
        ),
        options = emptyList(),
        onOptionClicked = SummaryIndexAction(activity),
        onSecondaryActionClicked = SummarySecondaryAction(activity),
        onTertiaryActionClicked = SummaryTertiaryAction(activity),
        clickState = activity.clickState,
        onQuaternaryActionClicked = SummaryQuaternaryAction(activity),
        onKeyPressListener = activity,
        checkOutEnabled = !activity.success
    )
}
