package com.syrimex.thehomedepot.view.gate_pass

/**
 * Function object so the activity's back navigation passes as () -> Unit.
 */
class BackAction(private val activity: GatePassActivity) : () -> Unit {

    override fun invoke() {
        activity.back()
    }
}
