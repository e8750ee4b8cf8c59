/*
 * Maps each carrier view model status to an action on the carrier activity. Every emission first
 * hides the dialog and loading indicator, so only the latest status shows; loading, error and
 * no-match states then reappear as overlays, a match opens the selection list, and the GOTO
 * statuses move to the next step.
 */
package com.syrimex.thehomedepot.view.carrier

import com.syrimex.thehomedepot.R
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.carrier.ICarrierVM.Status

import kotlinx.coroutines.flow.FlowCollector

class StatusCollector(private val activity: CarrierActivity) : FlowCollector<ICarrierVM.Status> {

    override suspend fun emit(value: Status) {
        val status = value
        Log.d(CarrierActivity.TAG, "carrierVM.status = ${status}")
        activity.apply {
            hideDialog()
            hideLoad()
            // Other statuses leave the screen cleared.
            when (status) {
                Status.LOADING -> showLoad()
                Status.NETWORK_ERROR -> showNetworkError()
                Status.ERROR_MESSAGE -> showDialog(carrierVM.errorMessage.value)
                Status.MATCH -> navController.navigate(CarrierActivity.GraphNav.SELECT.toString())
                Status.NOT_MATCH -> showDialog(getString(R.string.no_match))
                Status.UNKNOWN_ERROR -> showUnknownError()
                Status.GOTO_TRAILER_TYPE -> trailerTypeValidation()
                Status.GOTO_SEAL -> goToSeal()
                Status.GOTO_LOAD_STATUS -> goToLoadStatus()
                else -> {}
            }
        }
    }

}
