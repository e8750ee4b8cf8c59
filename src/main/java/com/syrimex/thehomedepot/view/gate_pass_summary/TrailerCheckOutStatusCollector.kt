/*
 * Turns each trailer check-out status from a flow into what the activity shows: a loading
 * indicator, an error message, or an error or success dialog. Unlike the other check-out
 * collectors, its error dialog shows the view model's own error message, and success sets the
 * activity's success flag.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import com.syrimex.thehomedepot.ui_compose.ui.DialogType

import kotlinx.coroutines.flow.FlowCollector

internal class TrailerCheckOutStatusCollector(private val activity: GatePassSummaryActivity) : FlowCollector<ITrailerCheckOutVM.Status> {
    override suspend fun emit(status: ITrailerCheckOutVM.Status) {
        // Clears any earlier indicator first, so each status replaces what the last one showed.
        activity.hideLoad()
        when (status) {
            ITrailerCheckOutVM.Status.LOADING -> activity.showLoad(activity.getString(R.string.checking_out))
            ITrailerCheckOutVM.Status.NETWORK_ERROR -> activity.showNetworkError()
            ITrailerCheckOutVM.Status.UNKNOWN_ERROR -> activity.showUnknownError()
            ITrailerCheckOutVM.Status.CHECK_OUT_ERROR -> {
                // Reads the message at the moment this status arrives, so the dialog shows
                // whatever text the trailer view model holds then.
                val message = activity.trailerCheckOutVM.errorMessage.value
                activity.showDialog(message, DialogType.ERROR)
            }
            ITrailerCheckOutVM.Status.CHECK_OUT_SUCCESS -> {
                // Once this is true, BackIfNotSuccessfulAction stops navigating back.
                activity.success = true
                activity.showDialog(activity.getString(R.string.success), DialogType.SUCCESS)
            }
            else -> {
            }
        }
    }
}
