/*
 * Builds the Compose UI for the shipment summary screen. A NavHost starts on the SELECT list and
 * can move to the SUMMARY view, which is filled from the trailer summary held in
 * activity.shipmentSummaryVM. Three overlay dialogs (live load, message and loading) are each
 * shown only while the matching activity flag is true. The activity is the shared state holder: it
 * receives the nav controller, and it supplies titles, token-replacement labels, auth settings and
 * dialog text. Action objects built around the activity handle clicks and key presses. Answering
 * the live-load dialog writes a modified copy back into the view model's summary, which feeds the
 * SUMMARY rows on the next read.
 */
package com.syrimex.thehomedepot.view.trailer

import android.view.KeyEvent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.entities.Options
import com.syrimex.thehomedepot.model.entities.Summary
import com.syrimex.thehomedepot.ui_compose.ui.DialogLiveLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogLoadView
import com.syrimex.thehomedepot.ui_compose.ui.DialogMessageView
import com.syrimex.thehomedepot.ui_compose.ui.SummaryOptionsView
import com.syrimex.thehomedepot.utils.TokenReplacementKeys
import com.syrimex.thehomedepot.utils.extensions.ifNullOrEmpty

@OptIn(ExperimentalComposeUiApi::class, ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@Composable
fun ShipmentSummaryContent(activity: ShipmentSummaryActivity) {
    Surface(color = MaterialTheme.colors.background) {
        // The controller is stored on the activity so code holding the activity can navigate.
        // rememberNavController keeps one instance across recompositions, so re-assigning it here
        // on each pass keeps the same object, and it must be set before NavHost reads it.
        activity.navController = rememberNavController()
        NavHost(
            navController = activity.navController,
            startDestination = ShipmentSummaryActivity.GraphNav.SELECT.toString()
        ) {
            composable(ShipmentSummaryActivity.GraphNav.SELECT.toString()) {
                // ShipmentSummaryListSelectContent is built around the activity, and the result is
                // invoked with this destination's back stack entry.
                ShipmentSummaryListSelectContent(activity)(it)
            }
            composable(ShipmentSummaryActivity.GraphNav.SUMMARY.toString()) {
                // Summary labels prefer the activity's tokenReplacement entry when ifNullOrEmpty
                // takes it and otherwise fall back to the string resource. Both lists are rebuilt
                // from trailerSummary.value each time this destination composes.
                SummaryOptionsView(
                    title = activity.titleCurrent,
                    subTitle = ifNullOrEmpty(
                        activity.tokenReplacement[TokenReplacementKeys.SHIPMENT_SUMMARY.tokenName]
                    ) { stringResource(R.string.shipment_summary) },
                    clickUser = ShipmentSummaryLaunchSettingsAction(activity),
                    data = activity.shipmentSummaryVM.trailerSummary.value?.let {
                        // Read-only rows appear in a fixed order: appointment time, IB schedule
                        // id, vendor, priority, ASN, carrier, load status and, conditionally, live
                        // load. When trailerSummary.value is null, both data and options are empty
                        // lists.
                        mutableListOf<Summary>().apply {
                            add(
                                Summary(
                                    text1 = stringResource(R.string.summary_label_appt_date_time),
                                    text2 = it.pPlannedSiteArrivalTime
                                )
                            )
                            add(
                                Summary(
                                    text1 = ifNullOrEmpty(
                                        activity.tokenReplacement[TokenReplacementKeys.IB_SCHEDULE_ID.tokenName]
                                    ) { stringResource(R.string.ib_schedule_id) },
                                    text2 = it.ibTMSShipmentNumber
                                )
                            )
                            add(
                                Summary(
                                    text1 = stringResource(R.string.summary_label_vendor),
                                    text2 = it.vendor
                                )
                            )
                            add(
                                Summary(
                                    text1 = stringResource(R.string.summary_label_priority),
                                    text2 = it.priority
                                )
                            )
                            add(
                                Summary(
                                    stringResource(R.string.summary_label_asn_number),
                                    it.asnNumber
                                )
                            )
                            add(
                                Summary(
                                    text1 = ifNullOrEmpty(
                                        activity.tokenReplacement[TokenReplacementKeys.CARRIER.tokenName]
                                    ) { stringResource(R.string.summary_label_carrier) },
                                    text2 = it.carrier
                                )
                            )
                            // The load-status label is paired with the summary's loadType value.
                            add(
                                Summary(
                                    text1 = ifNullOrEmpty(
                                        activity.tokenReplacement[TokenReplacementKeys.LOAD_STATUS.tokenName]
                                    ) { stringResource(R.string.load_status) },
                                    text2 = it.loadType
                                )
                            )
                            // This check and the one on the options list are complements, so live
                            // load is listed exactly once. For example, a null authSettings or
                            // allowEditLiveLoad false gives a read-only Yes/No row here and no
                            // option C. Only allowEditLiveLoad true moves it into the options
                            // list.
                            if (activity.authSettings?.allowEditLiveLoad != true) add(
                                Summary(
                                    text1 = ifNullOrEmpty(
                                        activity.tokenReplacement[TokenReplacementKeys.LIVE_LOAD.tokenName]
                                    ) { stringResource(R.string.live_load) },
                                    text2 = if (it.liveLoad) stringResource(R.string.yes)
                                    else stringResource(R.string.no)
                                )
                            )
                        }
                    } ?: emptyList(),
                    options = activity.shipmentSummaryVM.trailerSummary.value?.let {
                        mutableListOf<Options>().apply {
                            // Each option pairs a displayed command letter with the matching
                            // KeyEvent code, so the A, B and C keys can select options through the
                            // activity passed as onKeyPress. The carrier appears both as a
                            // read-only row and as editable option A.
                            add(
                                Options(
                                    text1 = stringResource(R.string.summary_label_carrier),
                                    text2 = it.carrier,
                                    textCommand = "A",
                                    kCode = KeyEvent.KEYCODE_A
                                )
                            )
                            add(
                                Options(
                                    text1 = stringResource(R.string.summary_label_broker),
                                    text2 = it.brokerCarrier,
                                    textCommand = "B",
                                    kCode = KeyEvent.KEYCODE_B
                                )
                            )
                            // Option C is editable live load, present only when allowEditLiveLoad
                            // is exactly true.
                            if (activity.authSettings?.allowEditLiveLoad == true) add(
                                Options(
                                    text1 = stringResource(R.string.summary_label_live_load),
                                    text2 = if (it.liveLoad) stringResource(R.string.yes)
                                    else stringResource(R.string.no),
                                    textCommand = "C",
                                    kCode = KeyEvent.KEYCODE_C
                                )
                            )
                        }
                    } ?: emptyList(),
                    clickOption = ShipmentSummarySendOptionAction(activity),
                    clickAbort = ShipmentSummaryAbortAction(activity),
                    clickContinue = ShipmentSummaryClickContinueAction(activity),
                    clickState = activity.clickState,
                    clickBack = ShipmentSummaryBackAction(activity),
                    onKeyPress = activity
                )
            }
        }
        // The dialog labels its answers "1" and "2" from resources. Yes and No replace
        // trailerSummary with a copy whose liveLoad is set, leave a null summary unchanged, and
        // clear showLiveLoad so the dialog closes. Dismissing only clears the flag.
        if (activity.showLiveLoad.value)
            DialogLiveLoadView(
                text = ifNullOrEmpty(
                    activity.tokenReplacement[TokenReplacementKeys.LIVE_LOAD.tokenName]
                    ) { stringResource(R.string.live_load) },
                textCommandYes = stringResource(R.string.num_1),
                textCommandNo = stringResource(R.string.num_2),
                clickButtonYes = {
                    activity.shipmentSummaryVM.trailerSummary.value?.let { activity.shipmentSummaryVM.trailerSummary.value = it.copy(liveLoad = true) }
                    activity.showLiveLoad.value = false
                },
                clickButtonNo = {
                    activity.shipmentSummaryVM.trailerSummary.value?.let { activity.shipmentSummaryVM.trailerSummary.value = it.copy(liveLoad = false) }
                    activity.showLiveLoad.value = false
                },
                onDismiss = { activity.showLiveLoad.value = false })
        // The message text and type come from the activity, and the OK button delegates closing to
        // activity.hideDialog.
        if (activity.showDialog.value) DialogMessageView(
            text = activity.txtDialog,
            textButton = stringResource(R.string.ok),
            textCommand = stringResource(R.string.enter),
            type = activity.typeDialog,
            clickButton = {
                activity.hideDialog()
            }
        )
        // Material's Surface lays its children out in a Box, so the loading overlay is composed
        // last and draws above the screen and any open dialog.
        if (activity.showLoad.value) DialogLoadView(text = activity.txtLoad)
    }

}
