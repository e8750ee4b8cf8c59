/*
 * Exposes the activity's settings launch as a no-argument callback function value.
 */
package com.syrimex.thehomedepot.view.trailer

class ShipmentSummaryLaunchSettingsAction(private val activity: ShipmentSummaryActivity):
    () -> Unit {
    override fun invoke() {
        activity.launchSettings()
    }
}
