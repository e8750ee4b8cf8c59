/*
 * Settings callback that forwards the press to the activity's launchSettings.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassNoGatePassSettings(private val activity: GatePassActivity) : () -> Unit {
    override fun invoke() {
        activity.launchSettings()
    }
}
