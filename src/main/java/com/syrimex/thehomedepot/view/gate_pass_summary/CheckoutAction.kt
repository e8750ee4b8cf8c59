/*
 * Wraps the activity's checkout call as a no-argument function value.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

internal class CheckoutAction(private val activity: GatePassSummaryActivity) : () -> Unit {
    override fun invoke() {
        activity.checkout()
    }
}
