/*
 * Handler that opens settings through the driver activity's launchSettings.
 */
package com.syrimex.thehomedepot.view.driver

internal class DriverSelectSettings(
    private val activity: DriverActivity,
) : () -> Unit {
    override fun invoke() {
        activity.launchSettings()
    }
}
