/*
 * Fills the gate pass summary screen with a title, label and value rows, and click handlers. Each
 * label is looked up in activity.tokenReplacement by a token name, and the lambda given to
 * ifNullOrEmpty supplies the built-in label. Each value is read from gatePassSummaryVM.summary.
 * Every callback is built from the activity on each composition, so any change to navigation or
 * dialogs belongs in those action functions.
 */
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
 * Rows appear in list order: trailer, carrier, load type, TMS shipment number, then store. The
 * title uses the GATE_PASS_SUMMARY token, with GatePassSummaryTitle() as its built-in text.
 * Options is an empty list, and key presses are handed to the activity itself.
 */
@Composable
internal fun SummaryEntryContent(
    summaryTitle: String,
    activity: GatePassSummaryActivity,
    it: NavBackStackEntry
) {
    // Row values are read from the view model's current summary. The trailer label always gains "
    // #", so the default trailer text shows as that text plus " #". The store label comes only
    // from resources. The back arrow shows until activity.success becomes true.
    SummaryOptionsView(
        summaryTitle,
        activity.tokenReplacement[TokenReplacementKeys.GATE_PASS_SUMMARY.tokenName].ifNullOrEmpty {
            GatePassSummaryTitle()
        },
        clickContinue = CheckoutAction(activity),
        data = listOf(
            Summary(
                text1 = activity.tokenReplacement[TokenReplacementKeys.TRAILER.tokenName].ifNullOrEmpty {
                    TrailerLabel()
                } + " #",
                text2 = activity.gatePassSummaryVM.summary.value.trailerNumber
            ),
            Summary(
                text1 = activity.tokenReplacement[TokenReplacementKeys.CARRIER.tokenName].ifNullOrEmpty {
                    CarrierLabel()
                },
                text2 = activity.gatePassSummaryVM.summary.value.carrier
            ),
            Summary(
                text1 = activity.tokenReplacement[TokenReplacementKeys.LOAD_STATUS.tokenName].ifNullOrEmpty {
                    // The load-type label is keyed by the LOAD_STATUS token name, so renaming that
                    // key changes this row.
                    LoadTypeLabel()
                },
                text2 = activity.gatePassSummaryVM.summary.value.loadType
            ),
            Summary(
                text1 = activity.tokenReplacement[TokenReplacementKeys.OB_SCHEDULE_ID.tokenName].ifNullOrEmpty {
                    // The TMS shipment number label is keyed by the OB_SCHEDULE_ID token name.
                    TmsShipmentNumLabel()
                },
                text2 = activity.gatePassSummaryVM.summary.value.obTMSShipmentNumber
            ),
            Summary(
                text1 = stringResource(id = R.string.store),
                text2 = activity.gatePassSummaryVM.summary.value.store
            ),
        ),
        options = emptyList(),
        clickOption = LaunchSettingsWithIndexAction(activity),
        clickAbort = AbortAction(activity),
        clickBack = BackIfNotSuccessfulAction(activity),
        clickState = activity.clickState,
        clickUser = LaunchSettingsAction(activity),
        onKeyPress = activity,
        isVisibleBack = !activity.success
    )
}
