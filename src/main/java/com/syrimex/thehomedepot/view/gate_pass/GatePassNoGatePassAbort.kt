/*
 * Abort callback for the no-gate-pass screen that calls the activity's abort.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassNoGatePassAbort(private val activity: GatePassActivity) : () -> Unit {
    override fun invoke() {
        activity.abort()
    }
}
