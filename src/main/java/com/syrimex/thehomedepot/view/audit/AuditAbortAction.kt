/*
 * Wraps the activity's abort call as a no-argument function value.
 */
package com.syrimex.thehomedepot.view.audit

class AuditAbortAction(private val activity:AuditActivity) : () -> Unit {
    override operator fun invoke(){
        activity.abort()
    }
}
