/*
 * Handles a chosen trailer check-out by storing it in the activity's value holder and then asking
 * the summary view model to load its summary by trailer.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import com.syrimex.thehomedepot.model.database.TrailerCheckOut

internal class OnTrailerCheckOutSelected(private val activity: GatePassSummaryActivity) : (TrailerCheckOut) -> Unit {
    override fun invoke(checkOut: TrailerCheckOut) {
        activity.trailerCheckOut.value = checkOut
        activity.gatePassSummaryVM.loadTrailerCheckOutSummary(activity.serverUrl, checkOut.trailer)
    }
}
