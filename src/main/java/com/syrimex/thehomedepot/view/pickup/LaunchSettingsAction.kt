/*
 * Adapts a PickupActivity into a no-argument callback that opens its settings.
 */
package com.syrimex.thehomedepot.view.pickup

class LaunchSettingsAction(private val activity: PickupActivity) : (() -> Unit) {
    override fun invoke() {
        activity.launchSettings()
    }

}
