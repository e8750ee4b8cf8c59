/*
 * Holds the state a reprint-pass screen watches: a status flow starting at INITIAL, an
 * error-message flow starting empty, and a ticket number. Subclasses implement driver loading and
 * reprinting.
 */
package com.syrimex.thehomedepot.view.reprint_pass

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IReprintPassVM : ViewModel() {
    protected val _status: MutableStateFlow<Status> = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> get() = _status
    protected val _errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage
    /**
     * Unlike status and errorMessage, this is publicly mutable, so any caller can set it directly.
     */
    val ticketNumber: MutableStateFlow<String> = MutableStateFlow("")

    abstract fun loadDriver(serverUrl: String, driverId: String, state: String, encrypt: Boolean)
    abstract fun reprint(serverUrl: String, handheldName: String, user: String)

    /**
     * Adds gate-pass and ticket-specific outcomes to the printing statuses.
     */
    enum class Status {
        INITIAL,
        LOADING,
        NETWORK_ERROR,
        SUCCESS,
        ERROR,
        ERROR_NO_GATE_PASS,
        EMPTY_RESULT_NO_GATE_PASS,
        SUCCESS_TICKET
    }
}
