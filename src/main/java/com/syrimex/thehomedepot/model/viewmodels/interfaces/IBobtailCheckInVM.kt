/*
 * Abstract ViewModel for a bobtail check-in. Subclasses read, save and start a BobtailCheckIn and
 * submit it to a server URL through checkIn. This base class holds the status, ticket number and
 * error message flows that callers read through read-only StateFlow views.
 */
package com.syrimex.thehomedepot.model.viewmodels.interfaces

import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IBobtailCheckInVM : ViewModel() {
    enum class Status {
        INITIAL, LOADING, NETWORK_ERROR, UNKNOWN_ERROR, ERROR_MESSAGE, CHECK_IN_SUCCESS, GATE_PASS_EXISTS_ERROR,
    }

    /**
     * Starts at INITIAL. The public status getter returns this same object typed as StateFlow, and
     * assigning the value it already holds emits nothing to collectors.
     */
    val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status>
        get() = _status

    val _ticketNumber = MutableStateFlow("")
    val ticketNumber: StateFlow<String>
        get() = _ticketNumber

    val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String>
        get() = _errorMessage

    abstract fun getCurrentSingle(callback: (BobtailCheckIn) -> Unit)
    abstract val current: Flow<BobtailCheckIn?>
    /**
     * The callback defaults to null, so callers that need no completion signal can leave it out.
     */
    abstract fun update(bobtailCheckIn: BobtailCheckIn, callback: (() -> Unit)? = null)
    abstract fun newProcess(callback: (BobtailCheckIn) -> Unit)
    abstract fun checkIn(serverUrl: String, encrypt: Boolean)
}
