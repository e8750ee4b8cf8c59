/*
 * Handles a chosen other check-out by storing it in the activity's value holder and then asking
 * the summary view model to load its summary by gate pass.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import com.syrimex.thehomedepot.model.database.OtherCheckOut

internal class OnOtherCheckOutSelected(private val activity: GatePassSummaryActivity) : (OtherCheckOut) -> Unit {
    override fun invoke(checkOut: OtherCheckOut) {
        activity.otherCheckOut.value = checkOut
        activity.gatePassSummaryVM.loadOtherOutSummary(activity.serverUrl, checkOut.gatePass)
    }
}
