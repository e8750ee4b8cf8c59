/*
 * Defines the state the driver UI reads: Compose MutableState holders for form input and loaded
 * lists, plus status and error StateFlows that only subclasses can write. Subclasses start loads,
 * fill the lists or the error, and then set status last.
 */
package com.syrimex.thehomedepot.view.driver

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.entities.Driver
import com.syrimex.thehomedepot.model.entities.Purpose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IDriverVM: ViewModel() {
    val driver: MutableState<Driver> = mutableStateOf(Driver())
    val licensePlate: MutableState<String> = mutableStateOf("")
    val purpose: MutableState<String> = mutableStateOf("")
    /**
     * The mutable flow is kept protected and exposed read-only below, and setting a value equal to
     * the current one emits nothing new.
     */
    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> get() = _status
    protected val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage
    /**
     * The list holders are public and mutable, and the subclass replaces them whole on each load
     * result.
     */
    val drivers: MutableState<List<Driver>> = mutableStateOf(emptyList())
    val purposeList: MutableState<List<Purpose>> = mutableStateOf(emptyList())

    abstract fun loadDriverFromLicense(serverUrl: String, keyword: String, encrypt: Boolean)

    abstract fun loadPurpose(serverUrl: String)

    enum class Status {
        // Each LOADING value is set before a request, and each of the others marks how that
        // request ended.
        INITIAL,
        LOADING_DRIVER,
        NETWORK_ERROR,
        ERROR_MESSAGE,
        SUCCESS_SINGLE,
        SUCCESS_MULTIPLE,
        DRIVER_IS_NOT_IN_THE_SYSTEM,
        LOADING_PURPOSE,
        PURPOSE_LOADED,
        NO_PURPOSE_FOUND
    }
}
