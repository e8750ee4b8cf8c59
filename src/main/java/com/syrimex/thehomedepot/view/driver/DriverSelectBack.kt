/*
 * Back handler for the driver screens that delegates to the activity's back.
 */
package com.syrimex.thehomedepot.view.driver

internal class DriverSelectBack(
    private val activity: DriverActivity,
) : () -> Unit {
    override fun invoke() {
        activity.back()
    }
}
