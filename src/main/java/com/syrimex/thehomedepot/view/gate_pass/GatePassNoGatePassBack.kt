/*
 * Back callback for the no-gate-pass screen that calls the activity's back.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassNoGatePassBack(private val activity: GatePassActivity) : () -> Unit {
    override fun invoke() {
        activity.back()
    }
}
