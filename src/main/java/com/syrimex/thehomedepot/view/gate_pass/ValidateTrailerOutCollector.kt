/*
 * Decides whether a trailer may check out, based on the first element of the validation result. An
 * empty errorMessage means check-out is allowed: the trailer number and load status are stored,
 * and the load status picks the next step. A non-empty message blocks check-out and shows the
 * server's reason.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPValidateTrailerCheckOut
import kotlinx.coroutines.flow.FlowCollector

class ValidateTrailerOutCollector(
    private val vm: GatePassVM,
    private val trailerNumber: String
) : FlowCollector<List<SPValidateTrailerCheckOut>> {

    override suspend fun emit(value: List<SPValidateTrailerCheckOut>) {
        val list = value
        if (list.isNotEmpty()) {
            val response = list.first()
            if (response.errorMessage.isEmpty()) {
                // These values are written only on success, so a refused trailer leaves the
                // earlier values unchanged.
                vm.trailerOutNumber.value = trailerNumber
                vm.loadStatus.value = response.loadStatus
                // The match ignores case, so "ob" or "OBx" leads to freight bill validation, while
                // any other value, including an empty one, leads to INSPECTION.
                if (response.loadStatus.startsWith("OB", true)) {
                    vm._status.value = IGatePassVM.Status.VALIDATE_FRT_BILL
                } else {
                    vm._status.value = IGatePassVM.Status.INSPECTION
                }
            } else {
                vm._errorMessage.value = "TRAILER CHECK-OUT NOT ALLOWED. REASON: ${response.errorMessage}"
                vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
            }
        } else {
            // An empty list carries no verdict, so it is reported as UNKNOWN_ERROR.
            vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
        }
    }

}
