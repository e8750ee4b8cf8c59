/*
 * Adapts the settings launch to callbacks that pass an index, and the index is ignored.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

internal class LaunchSettingsWithIndexAction(private val activity: GatePassSummaryActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.launchSettings()
    }
}
