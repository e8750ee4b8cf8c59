/*
 * Zero-argument callback, given to the dock list as its back handler, that calls activity.back.
 */
package com.syrimex.thehomedepot.view.audit


class DockBackAction(private val activity: AuditActivity) : Function0<Unit> {
    override fun invoke() {
        activity.back()
    }
}
