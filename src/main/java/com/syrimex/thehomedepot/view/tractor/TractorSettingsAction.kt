/*
 * Wraps the activity's settings launch as a no-argument function value.
 */
package com.syrimex.thehomedepot.view.tractor

class TractorSettingsAction(val activity: TractorActivity) : Function0<Unit> {
    override fun invoke() {
        activity.launchSettings()
    }
}
