/*
 * Sets the status that follows a freight bill match request, and writes the error message when
 * there is one.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPTrailerOutBOLMatch
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class ValidateFrtCollector(
    private val vm: GatePassVM
) : FlowCollector<List<SPTrailerOutBOLMatch>> {

    override suspend fun emit(value: List<SPTrailerOutBOLMatch>) {
        val list = value
        Log.d(GatePassVM.TAG, "emptuFRT ${list.isEmpty()}")
        // An empty list is not treated as a failure; it leads to the same FRT_BILL_NUMBER_MATCH
        // status as a result without an error.
        if (list.isEmpty()) {
            vm._status.value = IGatePassVM.Status.FRT_BILL_NUMBER_MATCH
        } else if (list.size == 1 && list.first().errorMessage.isNotEmpty()) {
            vm._errorMessage.value = list.first().errorMessage
            vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
        } else {
            vm._status.value = IGatePassVM.Status.FRT_BILL_NUMBER_MATCH
        }
    }

}
