/*
 * Wraps DriverActivity.launchSettings as a plain () -> Unit callback.
 */
package com.syrimex.thehomedepot.view.driver

class PurposeSettingsAction(
    private val activity: DriverActivity
): () -> Unit {
    override fun invoke() {
        activity.launchSettings()
    }
}
