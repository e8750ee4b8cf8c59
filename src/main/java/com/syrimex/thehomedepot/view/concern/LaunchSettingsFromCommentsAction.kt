package com.syrimex.thehomedepot.view.concern

/**
 *
 * Action callback to launch settings.
 *
 */
internal class LaunchSettingsFromCommentsAction(private val activity: ConcernActivity) : () -> Unit {

    /**
     * Delegates to the activity, the same as LaunchSettingsAction.
     */
    override fun invoke() {
        activity.launchSettings()
    }
}
