/*
 * Abort callback for the tractor screen that calls the activity's abort.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassTractorAbort(private val activity: GatePassActivity) : () -> Unit {
    override fun invoke() {
        activity.abort()
    }
}
