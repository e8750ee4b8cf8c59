/*
 * Passes the received text unchanged to the activity's startAtLocationByGroup handler.
 */
package com.syrimex.thehomedepot.view.audit

class AuditStartAtLocationAction(private val activity: AuditActivity) : (String) -> Unit {
    override operator fun invoke(txt:String){
        activity.startAtLocationByGroup(txt)
    }
}
