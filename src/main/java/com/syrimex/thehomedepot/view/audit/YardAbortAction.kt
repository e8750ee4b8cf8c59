/*
 * Zero-argument callback for the yard list's abort click that delegates to activity.abort.
 */
package com.syrimex.thehomedepot.view.audit


class YardAbortAction(private val activity: AuditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.abort()
    }
}
