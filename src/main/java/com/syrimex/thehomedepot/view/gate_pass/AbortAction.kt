/*
 * Exposes the activity's abort call as a no-argument function value.
 */
package com.syrimex.thehomedepot.view.gate_pass

class AbortAction(private val activity: GatePassActivity) : () -> Unit {

    override fun invoke() {
        activity.abort()
    }
}
