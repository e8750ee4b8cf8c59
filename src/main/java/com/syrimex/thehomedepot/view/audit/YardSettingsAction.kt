/*
 * Zero-argument callback for the yard list's user click that delegates to activity.launchSettings.
 */
package com.syrimex.thehomedepot.view.audit


class YardSettingsAction(private val activity: AuditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.launchSettings()
    }
}
