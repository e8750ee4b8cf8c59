/*
 * Zero-argument callback that forwards a click, such as the dock list's abort, to activity.abort.
 */
package com.syrimex.thehomedepot.view.audit


class DockAbortAction(private val activity: AuditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.abort()
    }
}
