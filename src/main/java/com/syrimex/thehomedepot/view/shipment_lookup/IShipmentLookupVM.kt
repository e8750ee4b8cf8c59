/*
 * Base class for shipment lookup view models. It holds the keyword, input type and psa as Compose
 * state, and exposes lookup progress as a read-only StateFlow. Subclasses write that progress
 * through the protected flow and implement both searches.
 */
package com.syrimex.thehomedepot.view.shipment_lookup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.ui_compose.ui.InputTypeShipment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IShipmentLookupVM : ViewModel() {

    enum class LookupOptions { IB_TMS_SHIPMENT, PO_NUMBER, APPOINTMENT_ID, TRAILER_WITH_SCAC }

    enum class LookupStatus {
        INITIAL,
        LOADING,
        MATCHING_SHIPMENT_NOT_FOUND,
        SHIPMENT_MATCH,
        NETWORK_ERROR
    }

    protected val _lookupStatus = MutableStateFlow(LookupStatus.INITIAL)

    /**
     * This returns the same flow typed as StateFlow, so observers cannot change the status.
     */
    val lookupStatus: StateFlow<LookupStatus> get() = _lookupStatus

    val keyword = mutableStateOf("")
    val inputTypeShipment = mutableStateOf(InputTypeShipment.IB_TMS_SHIPMENT_NUMBER)
    /**
     * The value is a String that defaults to "0". Because it is a var, the whole state object can
     * be replaced, unlike the vals above.
     */
    var psa: MutableState<String> = mutableStateOf("0")

    /**
     * The token name list is passed in by the caller rather than read from this class.
     */
    abstract fun search(
        serverUrl: String,
        lookupOption: LookupOptions,
        value: String,
        listTokenNames: List<TokenName>
    )

    protected abstract fun searchBySiteArrivalMatch(
        serverUrl: String,
        tokenName: String,
        tokenValue: String
    )

}
