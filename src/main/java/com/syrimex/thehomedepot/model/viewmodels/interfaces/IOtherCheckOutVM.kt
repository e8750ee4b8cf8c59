/*
 * Abstract ViewModel for OtherCheckOut records. Subclasses read, save, start and submit them
 * through checkOut. This base class owns the status and error message flows that callers read as
 * StateFlow.
 */
package com.syrimex.thehomedepot.model.viewmodels.interfaces

import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.OtherCheckOut
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IOtherCheckOutVM : ViewModel() {
    enum class Status {
        INITIAL, LOADING, NETWORK_ERROR, UNKNOWN_ERROR, CHECK_OUT_SUCCESS, CHECK_OUT_ERROR,
    }

    /**
     * Starts at INITIAL. As a StateFlow, it only notifies collectors when the value actually
     * changes.
     */
    val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status>
        get() = _status

    val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String>
        get() = _errorMessage

    abstract fun getCurrentSingle(callback: (OtherCheckOut) -> Unit)
    abstract val current: Flow<OtherCheckOut?>
    /**
     * The callback defaults to null, so it can be omitted.
     */
    abstract fun update(otherCheckOut: OtherCheckOut, callback: (() -> Unit)? = null)
    abstract fun newProcess(callback: (OtherCheckOut) -> Unit)
    abstract fun checkOut(serverUrl: String, encrypt: Boolean)
}
