/*
 * Adapts the activity's launchSettings method into a no-argument callback for UI components.
 */
package com.syrimex.thehomedepot.view.audit

class AuditLaunchSettingsAction(private val activity: AuditActivity) : () -> Unit {
    override operator fun invoke() {
        activity.launchSettings()
    }
}
