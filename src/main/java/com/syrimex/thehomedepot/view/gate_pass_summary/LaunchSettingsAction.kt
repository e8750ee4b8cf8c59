/*
 * Wraps the activity's settings launch as a no-argument function value.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

internal class LaunchSettingsAction(private val activity: GatePassSummaryActivity) : () -> Unit {
    override fun invoke() {
        activity.launchSettings()
    }
}
