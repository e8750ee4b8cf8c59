/*
 * Base for carrier view models: Compose mutableStateOf fields hold the form inputs and the loaded
 * carrier list. Status and error text are exposed as read-only StateFlows backed by protected
 * mutable flows. Subclasses update those flows from the abstract lookup and selection methods.
 */
package com.syrimex.thehomedepot.view.carrier

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.entities.Carrier

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ICarrierVM : ViewModel() {
    val carrier = mutableStateOf("")
    var isEmpty = mutableStateOf(false)
    var trailerNumber = mutableStateOf("")
    var trailerType = mutableStateOf("")
    var loadStatus = mutableStateOf("")
    var liveLoad = mutableStateOf(false)
    var psa = mutableStateOf("")

    protected val _carriers = mutableStateOf(listOf<Carrier>())
    val carriers
        get() = _carriers
    /**
     * The values cover request progress, error kinds, match outcome and the GOTO_ steps.
     */
    enum class Status {
        INITIAL,
        LOADING,
        UNKNOWN_ERROR,
        NETWORK_ERROR,
        ERROR_MESSAGE,
        MATCH,
        NOT_MATCH,
        GOTO_TRAILER_TYPE,
        GOTO_SEAL,
        GOTO_LOAD_STATUS
    }

    /**
     * Starts at INITIAL, and because it is protected, only subclasses can move it through the
     * Status values.
     */
    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status>
        get() = _status

    protected val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String>
        get() = _errorMessage

    abstract fun loadCarriersBySCAC(serverUrl:String, keyword:String, listTokenNames: List<TokenName>)

    abstract fun loadCarriersByCarrier(serverUrl:String, keyword:String, listTokenNames: List<TokenName>)

    /**
     * Implementations decide how index maps onto the loaded carrier list and what range is valid.
     */
    abstract fun selectCarrier(serverUrl:String, trailerNumber:String, index:Int)
}
