/*
 * Declares the abstract view model contract for a trailer shipment summary screen, where
 * subclasses supply the search and summary calls and this class holds the shared state. Lookup
 * progress is a read-only StateFlow over a protected mutable flow, and results sit in Compose
 * MutableState holders the UI reads directly.
 */
package com.syrimex.thehomedepot.view.trailer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.SPPSASummary
import com.syrimex.thehomedepot.model.repositories.SPPlannedSiteArrivalMatch
import com.syrimex.thehomedepot.view.shipment_lookup.IShipmentLookupVM
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IShipmentSummaryVM: ViewModel() {

    enum class LookupStatus {
        /** Initial state  */
        INITIAL,
        /** Looking up matches  */
        LOADING,
        /** Failed to query match from server  */
        NETWORK_ERROR,
        /** No matches found  */
        MATCHING_SHIPMENT_NOT_FOUND,
        /** One match found  */
        SHIPMENT_MATCH_SINGLE,
        /** Multiple matches found  */
        SHIPMENT_MATCH_MULTIPLE,
        /** Summary loaded   */
        SUMMARY_LOADED,
        /** Summary not found  */
        SUMMARY_NOT_FOUND;
    }

    /**
     * Starts at INITIAL and only subclasses write it, while lookupStatus exposes the same flow
     * typed read-only.
     */
    protected val _lookupStatus =
        MutableStateFlow(LookupStatus.INITIAL)

    val lookupStatus: StateFlow<LookupStatus> = _lookupStatus

    /**
     * Empty until a search stores matches.
     */
    val plannedSiteList: MutableState<List<SPPlannedSiteArrivalMatch>> =
        mutableStateOf<List<SPPlannedSiteArrivalMatch>>(emptyList())

    /**
     * Null means no summary is loaded.
     */
    val trailerSummary: MutableState<SPPSASummary?> =
        mutableStateOf<SPPSASummary?>(null)

    val trailerIden: MutableState<String> =
        mutableStateOf("")

    abstract fun search(
        serverUrl: String,
        lookupOption: IShipmentLookupVM.LookupOptions,
        value: String,
        listTokenNames: List<TokenName>
    )

    /**
     * Takes a single token name and value pair, whereas search receives a whole list of token
     * names.
     */
    protected abstract fun searchBySiteArrivalMatch(
        serverUrl: String,
        tokenName: String,
        tokenValue: String
    )

    abstract fun getSummary(serverUrl: String, tokenValue: String)
}
