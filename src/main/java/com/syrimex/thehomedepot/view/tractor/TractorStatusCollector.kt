/*
 * Maps each emitted tractor status to a reaction on the activity. The reaction is a loading
 * indicator, an error display, a dialog with the view model's error message, or one of three PSA
 * routes.
 */
package com.syrimex.thehomedepot.view.tractor

import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class TractorStatusCollector(val activity: TractorActivity) : FlowCollector<ITractorVM.Status?> {
    override suspend fun emit(value: ITractorVM.Status?) {
        Log.d(TractorActivity.TAG, "tractorVM.status = $value")
        // The loader is hidden first, so every status clears it and only LOADING shows it again.
        activity.hideLoad()
        when(value)
        {
            ITractorVM.Status.LOADING -> activity.showLoad()
            ITractorVM.Status.NETWORK_ERROR -> activity.showNetworkError()
            ITractorVM.Status.UNKNOWN_ERROR -> activity.showUnknownError()
            ITractorVM.Status.ERROR_MESSAGE -> activity.showDialog(activity.tractorVM.errorMessage.value)
            ITractorVM.Status.NO_PSA -> activity.toNoPSA()
            ITractorVM.Status.PSA_PERSISTENT_TRAILER -> activity.toPSAPersistent()
            ITractorVM.Status.PSA_NON_PERSISTENT_TRAILER -> activity.trailerTypeValidation()
            else -> {}
        }
    }
}
