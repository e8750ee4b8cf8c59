/*
 * Passes a non-empty frt bill number, with the server URL and current trailerOutNumber, to
 * gatePassVM.validateFrt; empty input is ignored.
 */
package com.syrimex.thehomedepot.view.gate_pass

class ValidateFrtAction (private val activity: GatePassActivity): (String) -> Unit {
    override fun invoke(frtBillNumber: String) {
        if (frtBillNumber.isNotEmpty()) {
            activity.gatePassVM.validateFrt(
                activity.serverUrl, activity.gatePassVM.trailerOutNumber.value, frtBillNumber
            )
        }
    }

}
