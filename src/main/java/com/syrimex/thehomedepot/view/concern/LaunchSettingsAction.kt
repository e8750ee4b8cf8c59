package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to launch settings.
 *
 */
internal class LaunchSettingsAction(private val activity: ConcernActivity) : () -> Unit {

    /**
     * Delegates to the activity and holds no state of its own.
     */
    override fun invoke() {
        activity.launchSettings()
    }
}
