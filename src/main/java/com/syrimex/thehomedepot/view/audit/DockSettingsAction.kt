package com.syrimex.thehomedepot.view.audit

import kotlin.jvm.functions.Function0

/**
 * Settings callback for the dock list; opens settings through the activity.
 */
class DockSettingsAction(private val activity: AuditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.launchSettings()
    }
}
