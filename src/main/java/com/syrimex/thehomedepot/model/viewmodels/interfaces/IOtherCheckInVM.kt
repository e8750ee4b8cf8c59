/*
 * Abstract ViewModel for OtherCheckIn records. Subclasses read, save, start and submit them
 * through checkIn. This base class owns the status, ticket number and error message flows, each
 * exposed read-only through a getter over the same object.
 */
package com.syrimex.thehomedepot.model.viewmodels.interfaces

import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.OtherCheckIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IOtherCheckInVM : ViewModel() {
    enum class Status {
        INITIAL, LOADING, NETWORK_ERROR, UNKNOWN_ERROR, ERROR_MESSAGE, CHECK_IN_SUCCESS, GATE_PASS_EXISTS_ERROR,
    }

    /**
     * Starts at INITIAL. Reassigning an equal status emits nothing, so a repeated state change is
     * not seen twice by collectors.
     */
    val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status>
        get() = _status

    /**
     * Holds an empty string until a value is assigned, and it is updated separately from _status.
     */
    val _ticketNumber = MutableStateFlow("")
    val ticketNumber: StateFlow<String>
        get() = _ticketNumber

    val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String>
        get() = _errorMessage

    abstract fun getCurrentSingle(callback: (OtherCheckIn) -> Unit)
    abstract val current: Flow<OtherCheckIn?>
    abstract fun update(otherCheckIn: OtherCheckIn, callback: (() -> Unit)? = null)
    abstract fun newProcess(callback: (OtherCheckIn) -> Unit)
    abstract fun checkIn(serverUrl: String, encrypt: Boolean)
}
