/*
 * Abstract Compose view model for a tractor and trailer form: the fields are Compose mutable
 * state, while status and error text are exposed read-only, with only subclasses able to change
 * them through the protected backing flows.
 */
package com.syrimex.thehomedepot.view.tractor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ITractorVM : ViewModel() {
    var tractorNumber: MutableState<String> = mutableStateOf("")
    var trailerNumber: MutableState<String> = mutableStateOf("")
    var trailerType: MutableState<String> = mutableStateOf("")
    var carrier: MutableState<String> = mutableStateOf("")
    var pSAID: MutableState<String> = mutableStateOf("")
    var psa: MutableState<String> = mutableStateOf("")
    var liveLoad: MutableState<Boolean> = mutableStateOf(false)
    var isEmpty: MutableState<Boolean> = mutableStateOf(false)
    var loadStatus: MutableState<String> = mutableStateOf("")
    /**
     * Hidden from outside callers, and unlike the other text fields it starts at "0" rather than
     * empty.
     */
    protected var trailerOption: MutableState<String> = mutableStateOf("0")

    enum class Status {
        INITIAL,
        LOADING,
        NETWORK_ERROR,
        UNKNOWN_ERROR,
        ERROR_MESSAGE,
        NO_PSA,
        PSA_PERSISTENT_TRAILER,
        PSA_NON_PERSISTENT_TRAILER
    }

    /**
     * Starts at INITIAL; the getter below returns this same flow typed as a read-only StateFlow.
     */
    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status>
        get() = _status

    protected val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String>
        get() = _errorMessage

    /**
     * Implemented by subclasses, which can report progress through the protected _status and
     * _errorMessage.
     */
    abstract fun loadTrailerTypes(serverUrl: String, carrier: String, trailerNumber: String)
}
