/*
 * Turns each other check-out status from a flow into what the activity shows: a loading indicator
 * with checking-out text, an error message, or an error or success dialog. A successful check-out
 * also sets the activity's success flag, which the back action reads.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckOutVM
import com.syrimex.thehomedepot.ui_compose.ui.DialogType

import kotlinx.coroutines.flow.FlowCollector

internal class OtherCheckOutStatusCollector(private val activity: GatePassSummaryActivity) : FlowCollector<IOtherCheckOutVM.Status> {
    override suspend fun emit(status: IOtherCheckOutVM.Status) {
        // Clears any earlier indicator first, so each status replaces the last one's display and
        // unlisted statuses leave nothing shown.
        activity.hideLoad()
        when (status) {
            IOtherCheckOutVM.Status.LOADING -> activity.showLoad(activity.getString(R.string.checking_out))
            IOtherCheckOutVM.Status.NETWORK_ERROR -> activity.showNetworkError()
            IOtherCheckOutVM.Status.UNKNOWN_ERROR -> activity.showUnknownError()
            IOtherCheckOutVM.Status.CHECK_OUT_ERROR -> {
                activity.showDialog(activity.getString(R.string.checkout_error), DialogType.ERROR)
            }
            IOtherCheckOutVM.Status.CHECK_OUT_SUCCESS -> {
                // Once this is true, BackIfNotSuccessfulAction stops navigating back.
                activity.success = true
                activity.showDialog(activity.getString(R.string.success), DialogType.SUCCESS)
            }
            else -> {
            }
        }
    }
}
