/*
 * Continue handler for the tractor number. Empty input is ignored.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassTractorNumberChange(private val activity: GatePassActivity) : (String) -> Unit {
    override fun invoke(tractorNumber: String) {
        if (tractorNumber.isNotEmpty()) {
            // The number is stored before the check-digit call. That call receives only the server
            // URL and the current gate pass.
            activity.gatePassVM.tractorNumber.value = tractorNumber
            activity.gatePassVM.performCheckDigit(
                serverUrl = activity.serverUrl,
                gatePass = activity.gatePassVM.gatePass.value
            )
        }
    }
}
