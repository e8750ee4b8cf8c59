/*
 * Declares the shared state for the gate-pass summary screen. Subclasses drive a protected mutable
 * status flow that the screen reads through a read-only view. A Compose-observable summary holds
 * empty fields until a load method fills it.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.repositories.SPOutSummary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IGatePassSummaryVM : ViewModel() {

    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> get() = _status

    enum class Status {
        INITIAL,
        LOADING,
        NETWORK_ERROR,
        SUMMARY_NOT_FOUND,
        SUMMARY_FOUND,
        UNKNOWN_ERROR,
    }

    /**
     * Starts with empty strings so the screen can render before any load. The load methods in
     * GatePassSummaryVM never reset it, so a failed or empty lookup leaves the last shown summary
     * in place.
     */
    val summary: MutableState<SPOutSummary> = mutableStateOf(
        SPOutSummary(
            trailerNumber = "",
            carrier = "",
            loadType = "",
            obTMSShipmentNumber = "",
            store = ""
        )
    )

    abstract fun loadTrailerCheckOutSummary(serverUrl: String, trailerNumber: String)
    abstract fun loadBobtailOutSummary(serverUrl: String, gatePass: String)
    abstract fun loadOtherOutSummary(serverUrl: String, gatePass: String)
}
