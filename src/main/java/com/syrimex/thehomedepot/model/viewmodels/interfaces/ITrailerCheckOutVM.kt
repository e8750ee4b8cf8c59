/*
 * Abstract ViewModel for a trailer check-out. Subclasses read, save or start a TrailerCheckOut and
 * submit it to a server URL through checkOut. This base class keeps the status and error message
 * flows.
 */
package com.syrimex.thehomedepot.model.viewmodels.interfaces

import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ITrailerCheckOutVM : ViewModel() {
    enum class Status {
        INITIAL, LOADING, NETWORK_ERROR, UNKNOWN_ERROR, CHECK_OUT_SUCCESS, CHECK_OUT_ERROR,
    }

    /**
     * Starts at INITIAL. Assigning an equal value again does not re-notify collectors of status.
     */
    val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status>
        get() = _status

    val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String>
        get() = _errorMessage

    abstract fun getCurrentSingle(callback: (TrailerCheckOut) -> Unit)
    abstract val current: Flow<TrailerCheckOut?>
    /**
     * The callback is optional and defaults to null.
     */
    abstract fun update(trailerCheckOut: TrailerCheckOut, callback: (() -> Unit)? = null)
    abstract fun newProcess(callback: (TrailerCheckOut) -> Unit)
    abstract fun checkOut(serverUrl: String, encrypt: Boolean)
}
