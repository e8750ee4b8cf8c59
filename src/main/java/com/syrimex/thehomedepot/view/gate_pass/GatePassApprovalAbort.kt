/*
 * Wraps GatePassActivity.abort() in an invocable object usable as a handler.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassApprovalAbort(private val activity: GatePassActivity) {
    operator fun invoke() {
        activity.abort()
    }
}
