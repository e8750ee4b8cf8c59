/*
 * Abstract ViewModel for a trailer check-in. Subclasses read, save and start a TrailerCheckIn and
 * submit it to a server URL through checkIn. This base class holds the status, ticket number and
 * error message flows, each also exposed read-only.
 */
package com.syrimex.thehomedepot.model.viewmodels.interfaces

import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ITrailerCheckInVM : ViewModel() {
    enum class Status {
        INITIAL, LOADING, NETWORK_ERROR, UNKNOWN_ERROR, ERROR_MESSAGE, CHECK_IN_SUCCESS, GATE_PASS_EXISTS_ERROR,
    }

    /**
     * Starts at INITIAL. The status getter returns this same flow typed as StateFlow, and setting
     * the value it already holds emits nothing.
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

    abstract fun getCurrentSingle(callback: (TrailerCheckIn) -> Unit)
    abstract val current: Flow<TrailerCheckIn?>
    /**
     * The callback defaults to null, so callers may omit it.
     */
    abstract fun update(trailerCheckIn: TrailerCheckIn, callback: (() -> Unit)? = null)
    abstract fun newProcess(callback: (TrailerCheckIn) -> Unit)
    abstract fun checkIn(serverUrl: String, encrypt: Boolean)
}
