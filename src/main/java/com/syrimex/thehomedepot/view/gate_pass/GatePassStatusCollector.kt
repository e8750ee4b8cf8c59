/*
 * Turns each status emitted by the gate-pass view model into a UI step on the activity. Every
 * emission first hides the loading indicator and logs the status. A when branch then shows loading
 * or an error, navigates to the graph route for the next input screen, or calls an activity method
 * for trailer selection, concern, seal or summary. Statuses without a branch only hide loading.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.ui_compose.ui.DialogType
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class GatePassStatusCollector(private val activity: GatePassActivity) : FlowCollector<IGatePassVM.Status> {
    override suspend fun emit(value: IGatePassVM.Status) {
        // Hiding first means a LOADING emission shows the indicator again, while any other status
        // leaves it hidden.
        activity.hideLoad()
        Log.d(GatePassActivity.TAG, "gatePassVM.status = $value")
        when (value) {
            IGatePassVM.Status.LOADING -> activity.showLoad()
            IGatePassVM.Status.NETWORK_ERROR -> activity.showNetworkError()
            // Reads the view model's errorMessage value at emission time, so that value must be
            // set before ERROR_MESSAGE is emitted.
            IGatePassVM.Status.ERROR_MESSAGE -> activity.showDialog(
                activity.gatePassVM.errorMessage.value,
                DialogType.ERROR
            )
            IGatePassVM.Status.SUCCESS_GATE_PASS -> activity.navController.navigate(GatePassActivity.GraphNav.TRACTOR_INFO.toString())
            IGatePassVM.Status.ENTIRE_TRAILER_NUMBER -> activity.navController.navigate(GatePassActivity.GraphNav.ENTIRE_TRAILER.toString())
            IGatePassVM.Status.PARTIAL_TRAILER_NUMBER -> activity.navController.navigate(GatePassActivity.GraphNav.PARTIAL_TRAILER.toString())
            IGatePassVM.Status.IB_CHECK_DIGIT -> activity.navController.navigate(GatePassActivity.GraphNav.IB_CHECK.toString())
            IGatePassVM.Status.PARKING_LOCATION -> activity.navController.navigate(GatePassActivity.GraphNav.IB_CHECK_PARKING.toString())
            IGatePassVM.Status.MULTI_TRAILER_PASS -> activity.navController.navigate(GatePassActivity.GraphNav.MULTI_TRAILER.toString())
            // A single trailer skips the MULTI_TRAILER screen, and index 0 is selected directly.
            IGatePassVM.Status.SINGLE_TRAILER_PASS -> activity.selectTrailer(0)
            IGatePassVM.Status.VALIDATE_FRT_BILL -> activity.navController.navigate(GatePassActivity.GraphNav.VALIDATE_FRT.toString())
            IGatePassVM.Status.INSPECTION -> activity.goToConcern()
            IGatePassVM.Status.UNKNOWN_ERROR -> activity.showUnknownError()
            IGatePassVM.Status.FRT_BILL_NUMBER_MATCH -> activity.goToSeal()
            IGatePassVM.Status.SUMMARY_OUT -> activity.goToSummary()
            else -> {}
        }
    }
}
