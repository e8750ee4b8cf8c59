/*
 * Turns each bobtail check-out status from a flow into what the activity shows: a loading
 * indicator, an error message, or an error or success dialog. A successful check-out also sets the
 * activity's success flag, which the back action reads.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckOutVM
import com.syrimex.thehomedepot.ui_compose.ui.DialogType

import kotlinx.coroutines.flow.FlowCollector

internal class BobtailCheckOutStatusCollector(private val activity: GatePassSummaryActivity) : FlowCollector<IBobtailCheckOutVM.Status> {
    override suspend fun emit(status: IBobtailCheckOutVM.Status) {
        // Clears any earlier indicator first, so each new status replaces what the last one showed
        // and unlisted statuses leave the screen clear.
        activity.hideLoad()
        when (status) {
            IBobtailCheckOutVM.Status.LOADING -> activity.showLoad(activity.getString(R.string.checking_out))
            IBobtailCheckOutVM.Status.NETWORK_ERROR -> activity.showNetworkError()
            IBobtailCheckOutVM.Status.UNKNOWN_ERROR -> activity.showUnknownError()
            IBobtailCheckOutVM.Status.CHECK_OUT_ERROR -> {
                activity.showDialog(activity.getString(R.string.checkout_error), DialogType.ERROR)
            }
            IBobtailCheckOutVM.Status.CHECK_OUT_SUCCESS -> {
                // Once this is true, BackIfNotSuccessfulAction stops navigating back.
                activity.success = true
                activity.showDialog(activity.getString(R.string.success), DialogType.SUCCESS)
            }
            else -> {
            }
        }
    }
}
