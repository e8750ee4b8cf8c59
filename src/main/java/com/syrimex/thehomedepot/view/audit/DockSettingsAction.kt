/*
 * Zero-argument callback for the dock list's user click that calls activity.launchSettings.
 */
package com.syrimex.thehomedepot.view.audit


class DockSettingsAction(private val activity: AuditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.launchSettings()
    }
}
