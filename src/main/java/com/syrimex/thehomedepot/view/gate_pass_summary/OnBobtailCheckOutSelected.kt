/*
 * Handles a chosen bobtail check-out by storing it in the activity's value holder and then asking
 * the summary view model to load its summary by ticket number.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import com.syrimex.thehomedepot.model.database.BobtailCheckOut

internal class OnBobtailCheckOutSelected(private val activity: GatePassSummaryActivity) : (BobtailCheckOut) -> Unit {
    override fun invoke(checkOut: BobtailCheckOut) {
        activity.bobtailCheckOut.value = checkOut
        activity.gatePassSummaryVM.loadBobtailOutSummary(activity.serverUrl, checkOut.ticketNumber)
    }
}
