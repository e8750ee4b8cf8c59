/*
 * Starts the pickup screen from a tractor activity, forwarding that activity's current operation
 * result and main option type.
 */
package com.syrimex.thehomedepot.view.tractor

import com.syrimex.thehomedepot.view.pickup.PickupActivity

internal class TractorPickupLauncher(private val activity: TractorActivity) : () -> Unit {
    override fun invoke() {
        launchPickup()
    }

    fun launchPickup() {
        PickupActivity.launch(
            activity,
            activity.resultOperation,
            activity.typeOptionMain
        )
    }
}
