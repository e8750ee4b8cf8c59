/*
 * Back callback for the tractor screen that calls the activity's back.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassTractorBack(private val activity: GatePassActivity) : () -> Unit {
    override fun invoke() {
        activity.back()
    }
}
