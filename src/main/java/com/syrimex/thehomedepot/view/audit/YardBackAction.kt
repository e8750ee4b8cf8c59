/*
 * Zero-argument callback for the yard list's back click that delegates to activity.back.
 */
package com.syrimex.thehomedepot.view.audit


class YardBackAction(private val activity: AuditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.back()
    }
}
