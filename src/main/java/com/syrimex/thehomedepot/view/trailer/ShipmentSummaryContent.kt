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

@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalAnimationApi
@Composable
fun ShipmentSummaryContent(activity: ShipmentSummaryActivity) {
    Surface(color = MaterialTheme.colors.background) {
        // rememberNavController returns the same controller across recompositions, so this
        // reassignment keeps one instance. Storing it on the activity lets the click and back
        // listeners navigate between SELECT and SUMMARY.
        activity.navController = rememberNavController()
        // The graph always opens on SELECT; SUMMARY is reached only by navigating from it.
        NavHost(
            navController = activity.navController,
            startDestination = ShipmentSummaryActivity.GraphNav.SELECT.toString()
        ) {
            composable(ShipmentSummaryActivity.GraphNav.SELECT.toString()) {
                SelectRouteContent(activity)
            }
            composable(ShipmentSummaryActivity.GraphNav.SUMMARY.toString()) {
                // A null trailerSummary gives empty summaries and options, so the screen still
                // renders before data arrives.
                SummaryOptionsView(
                    title = activity.titleCurrent,
                    subTitle = ifNullOrEmpty(
                        activity.tokenReplacement[TokenReplacementKeys.SHIPMENT_SUMMARY.tokenName]
                    ) { stringResource(R.string.shipment_summary) },
                    clickListener = OnCarrierClick(activity),
                    summaries = activity.shipmentSummaryVM.trailerSummary.value?.let {
                        // The rows are rebuilt on each recomposition, and their order here is the
                        // order shown.
                        mutableListOf<Summary>().apply {
                            add(
                                Summary(
                                    fieldKey = stringResource(R.string.summary_label_appt_date_time),
                                    fieldValue = it.pPlannedSiteArrivalTime
                                )
                            )
                            add(
                                Summary(
                                    fieldKey = ifNullOrEmpty(
                                        activity.tokenReplacement[TokenReplacementKeys.IB_SCHEDULE_ID.tokenName]
                                    ) { stringResource(R.string.ib_schedule_id) },
                                    fieldValue = it.ibTMSShipmentNumber
                                )
                            )
                            add(
                                Summary(
                                    fieldKey = stringResource(R.string.summary_label_vendor),
                                    fieldValue = it.vendor
                                )
                            )
                            add(
                                Summary(
                                    fieldKey = stringResource(R.string.summary_label_priority),
                                    fieldValue = it.priority
                                )
                            )
                            // Positional arguments: the first is the key and the second the value,
                            // as in the named calls around it.
                            add(
                                Summary(
                                    stringResource(R.string.summary_label_asn_number),
                                    it.asnNumber
                                )
                            )
                            add(
                                Summary(
                                    fieldKey = ifNullOrEmpty(
                                        activity.tokenReplacement[TokenReplacementKeys.CARRIER.tokenName]
                                    ) { stringResource(R.string.summary_label_carrier) },
                                    fieldValue = it.carrier
                                )
                            )
                            add(
                                Summary(
                                    fieldKey = ifNullOrEmpty(
                                        activity.tokenReplacement[TokenReplacementKeys.LOAD_STATUS.tokenName]
                                    ) { stringResource(R.string.load_status) },
                                    fieldValue = it.loadType
                                )
                            )
                            // Live load appears here read-only only when editing it is not
                            // allowed. Otherwise it appears as option C, so it is listed exactly
                            // once either way.
                            if (!activity.authSettings.allowEditLiveLoad) add(
                                Summary(
                                    fieldKey = ifNullOrEmpty(
                                        activity.tokenReplacement[TokenReplacementKeys.LIVE_LOAD.tokenName]
                                    ) { stringResource(R.string.live_load) },
                                    fieldValue = if (it.liveLoad) stringResource(R.string.yes)
                                    else stringResource(R.string.no)
                                )
                            )
                        }
                    } ?: emptyList(),
                    options = activity.shipmentSummaryVM.trailerSummary.value?.let {
                        // Each label matches its KeyEvent code, so pressing that hardware key
                        // selects the same option as tapping it. For example, "B" maps to
                        // KEYCODE_B for the broker.
                        mutableListOf<Options>().apply {
                            add(
                                Options(
                                    fieldKey = stringResource(R.string.summary_label_carrier),
                                    fieldValue = it.carrier,
                                    actionLabel = "A",
                                    actionId = KeyEvent.KEYCODE_A
                                )
                            )
                            add(
                                Options(
                                    fieldKey = stringResource(R.string.summary_label_broker),
                                    fieldValue = it.brokerCarrier,
                                    actionLabel = "B",
                                    actionId = KeyEvent.KEYCODE_B
                                )
                            )
                            // Option C exists only when live-load editing is allowed. With it off,
                            // only A and B can be chosen.
                            if (activity.authSettings.allowEditLiveLoad) add(
                                Options(
                                    fieldKey = stringResource(R.string.summary_label_live_load),
                                    fieldValue = if (it.liveLoad) stringResource(R.string.yes)
                                    else stringResource(R.string.no),
                                    actionLabel = "C",
                                    actionId = KeyEvent.KEYCODE_C
                                )
                            )
                        }
                    } ?: emptyList(),
                    optionsListener = OnOptionSelected(activity),
                    dismissListener = OnSummaryDismiss(activity),
                    confirm = OnSummaryConfirm(activity),
                    clickState = activity.clickState,
                    backPressListener = OnSummaryBack(activity),
                    lifecycleOwner = activity
                )
            }
        }
        // The dialogs are declared after the NavHost so they layer over the current screen. Each
        // is gated by its own state flag, so several can be open at once.
        if (activity.showLiveLoad.value)
            // All three callbacks clear showLiveLoad. Dismissing without a choice leaves liveLoad
            // unchanged, and a null summary is skipped rather than failing.
            DialogLiveLoadView(
                title = ifNullOrEmpty(
                    activity.tokenReplacement[TokenReplacementKeys.LIVE_LOAD.tokenName]
                    ) { stringResource(R.string.live_load) },
                trueLabel = stringResource(R.string.num_1),
                falseLabel = stringResource(R.string.num_2),
                trueClick = {
                    activity.shipmentSummaryVM.trailerSummary.value?.let { it.liveLoad = true }
                    activity.showLiveLoad.value = false
                },
                falseClick = {
                    activity.shipmentSummaryVM.trailerSummary.value?.let { it.liveLoad = false }
                    activity.showLiveLoad.value = false
                },
                dismissRequest = { activity.showLiveLoad.value = false })
        if (activity.showDialog.value) DialogMessageView(
            message = activity.txtDialog,
            positive = stringResource(R.string.ok),
            focusLabel = stringResource(R.string.enter),
            type = activity.typeDialog,
            click = {
                activity.hideDialog()
            }
        )
        // This dialog has no callback, so it stays up until showLoad is cleared elsewhere.
        if (activity.showLoad.value) DialogLoadView(message = activity.txtLoad)
    }

}
