/*
 * Wraps GatePassActivity.launchSettings() in an invocable object usable as a handler.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassApprovalLaunchSettings(val activity: GatePassActivity) {
    operator fun invoke() {
        activity.launchSettings()
    }
}
