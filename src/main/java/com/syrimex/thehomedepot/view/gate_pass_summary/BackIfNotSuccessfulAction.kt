/*
 * Navigates back through the activity only while its success flag is still false, otherwise does
 * nothing.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

internal class BackIfNotSuccessfulAction(private val activity: GatePassSummaryActivity) : () -> Unit {
    override fun invoke() {
        if (!activity.success) {
            activity.back()
        }
    }
}
