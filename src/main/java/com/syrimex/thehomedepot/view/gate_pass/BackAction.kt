/*
 * Exposes the activity's back call as a no-argument function value.
 */
package com.syrimex.thehomedepot.view.gate_pass

class BackAction(private val activity: GatePassActivity) : () -> Unit {
    override fun invoke() {
        activity.back()
    }
}
