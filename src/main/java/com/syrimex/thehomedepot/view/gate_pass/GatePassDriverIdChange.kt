/*
 * Continue handler for a driver ID. Empty input does nothing. Otherwise the view model loads that
 * driver, using the activity's server URL and its license encryption setting.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassDriverIdChange(private val activity: GatePassActivity) : (String) -> Unit {
    override fun invoke(driverId: String) {
        if (driverId.isNotEmpty()) {
            activity.gatePassVM.loadDriver(
                serverUrl = activity.serverUrl,
                driverId = driverId,
                encrypt = activity.authSettings.encryptLicense
            )
        }
    }
}
