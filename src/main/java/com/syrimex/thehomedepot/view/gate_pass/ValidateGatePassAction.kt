/*
 * Passes a non-empty gate pass, with the server URL and the stored auth settings' encryptLicense,
 * to loadGatePass; empty input is ignored.
 */
package com.syrimex.thehomedepot.view.gate_pass

class ValidateGatePassAction (private val activity: GatePassActivity): (String) -> Unit {
    override fun invoke(gatePass: String) {
        if (gatePass.isNotEmpty()) {
            activity.gatePassVM.loadGatePass(
                activity.serverUrl, gatePass, activity.authSettings.encryptLicense
            )
        }
    }

}
