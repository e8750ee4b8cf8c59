/*
 * Abort handler for the driver screens that passes straight to the activity's abort.
 */
package com.syrimex.thehomedepot.view.driver

internal class DriverSelectAbort(
    private val activity: DriverActivity,
) : () -> Unit {
    override fun invoke() {
        activity.abort()
    }
}
