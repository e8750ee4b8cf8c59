package com.syrimex.thehomedepot.view.audit

/**
 * Wraps activity.launchSettings so it can be passed around as a callable object.
 */
class AuditLaunchSettingsAction(private val activity: AuditActivity)  {
    operator fun invoke() {
        activity.launchSettings()
    }
}
