/*
 * Holds the state a printing screen watches. A status flow starts at INITIAL and an error-message
 * flow starts empty. Only subclasses can write them, which they do in reprint.
 */
package com.syrimex.thehomedepot.view.printing

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IPrintingVM: ViewModel() {
    protected val _status: MutableStateFlow<Status> = MutableStateFlow(Status.INITIAL)
    /**
     * Typed as a read-only StateFlow, so observers cannot change the status.
     */
    val status: StateFlow<Status> get() = _status
    protected val _errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage

    abstract fun reprint(serverUrl: String, ticketNumber: String, handheldName: String, user: String)

    enum class Status {
        INITIAL,
        LOADING,
        NETWORK_ERROR,
        SUCCESS,
        ERROR
    }
}
