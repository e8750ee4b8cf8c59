/*
 * Declares the shared contract for vendor lookup: two abstract operations, search by prefix and
 * select a vendor, plus the observable state they update. Compose states hold the chosen vendor
 * text, the live-load flag, the load status text and the vendor list. Status and error message are
 * exposed as read-only StateFlows whose mutable backings are protected, so only subclasses can
 * write them.
 */
package com.syrimex.thehomedepot.view.vendor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.entities.Vendor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IVendorVM: ViewModel() {

    abstract fun loadVendorByPrefix(serverUrl: String, keyword: String,
                                    listTokenNames: List<TokenName> = emptyList())
    abstract fun selectVendor(serverUrl: String, vendor: String)

    val vendor = mutableStateOf("")
    val liveLoad = mutableStateOf(false)
    val loadStatus = mutableStateOf("")

    enum class Status{
        INITIAL,
        LOADING,
        NETWORK_ERROR,
        ERROR_MESSAGE,
        UNKNOWN_ERROR,
        EMPTY_LIST,
        SUCCESS,
        LIVE_LOAD_VALIDATED
    }

    /**
     * Starts at INITIAL, so observers see a defined state before either operation runs.
     */
    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status>
        get() = _status

    protected val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage

    val vendors: MutableState<List<Vendor>> = mutableStateOf(emptyList())
}
