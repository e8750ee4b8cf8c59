/*
 * Forwards a selected list index to the activity's optionLocByGroup handler.
 */
package com.syrimex.thehomedepot.view.audit

class AuditOptionLocByGroupAction(private val activity:AuditActivity) : (Int) -> Unit {
    override operator fun invoke(index: Int) {
        activity.optionLocByGroup(index )
    }
}
