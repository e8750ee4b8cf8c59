/*
 * Holds the shared state for a trailer-type screen. Compose states carry the chosen type, the form
 * flags and the loaded type list. A status flow and an error message flow let subclasses report
 * the outcome of the four abstract operations.
 */
package com.syrimex.thehomedepot.view.trailer_type

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.entities.TrailerType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ITrailerTypeVM : ViewModel() {
    val trailerType = mutableStateOf("")
    val isEmpty = mutableStateOf(false)
    val psa = mutableStateOf("")
    val liveLoad = mutableStateOf(false)
    val loadStatus = mutableStateOf("")

    enum class Status {
        INITIAL, LOADING, NETWORK_ERROR, ERROR_MESSAGE, EMPTY_LIST, SUCCESS, SUCCESS_ADD_TRAILER_TYPE,
        ERROR_ADD_TRAILER_TYPE,INSPECTION, LOAD_STATUS, SEAL_CHECK
    }

    /**
     * This stays protected and mutable so that only subclasses set it. Observers read it through
     * the read-only status view below. It starts at INITIAL.
     */
    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> get() = _status

    protected val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage

    var trailerTypes: MutableState<List<TrailerType>> = mutableStateOf(listOf())
    abstract fun loadTypes(serverUrl: String, listTokenNames: List<TokenName>)
    abstract fun addNewTrailerType(serverUrl: String, trailerType: String)
    abstract fun selectTypeIndex(index: Int)
    abstract fun resetStatus()
}
