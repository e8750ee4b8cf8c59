/*
 * Wraps the activity's abort call as a no-argument function value for callbacks.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

internal class AbortAction(private val activity: GatePassSummaryActivity) : () -> Unit {
    override fun invoke() {
        activity.abort()
    }
}
