/*
 * Turns each summary-loading status from a flow into what the activity shows: a loading indicator,
 * a network or unknown error, or a not-found dialog.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import com.syrimex.thehomedepot.R

import kotlinx.coroutines.flow.FlowCollector

internal class GatePassSummaryStatusCollector(private val activity: GatePassSummaryActivity) : FlowCollector<IGatePassSummaryVM.Status> {
    override suspend fun emit(status: IGatePassSummaryVM.Status) {
        // Every status first clears the previous indicator, so a found summary just leaves the
        // screen unblocked.
        activity.hideLoad()
        when (status) {
            IGatePassSummaryVM.Status.LOADING -> activity.showLoad()
            IGatePassSummaryVM.Status.NETWORK_ERROR -> activity.showNetworkError()
            IGatePassSummaryVM.Status.UNKNOWN_ERROR -> activity.showUnknownError()
            // Called without a DialogType, unlike the check-out collectors.
            IGatePassSummaryVM.Status.SUMMARY_NOT_FOUND -> activity.showDialog(activity.getString(R.string.summary_not_found))
            IGatePassSummaryVM.Status.SUMMARY_FOUND -> activity.hideLoad()
            else -> {
            }
        }
    }
}
