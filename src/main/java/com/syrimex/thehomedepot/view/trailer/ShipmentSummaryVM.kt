/*
 * Lets a shipment lookup screen find planned site arrivals by one of four lookup kinds, then load
 * a summary for one arrival. search turns the lookup option into a server token name and hands it
 * to searchBySiteArrivalMatch, while getSummary is called on its own with a token value. Each
 * method clears its output and sets a loading status first. It then collects a repository flow in
 * viewModelScope and writes results into the status and data holders it shares with
 * IShipmentSummaryVM.
 */
package com.syrimex.thehomedepot.view.trailer

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.TokenNames
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.shipment_lookup.IShipmentLookupVM
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ShipmentSummaryVM(

    private val spRepository: IStoreProcedureRepository,
): IShipmentSummaryVM() {

    companion object {
        private val TAG = "ShipmentSummaryVM"
    }

    override fun search(
        serverUrl: String,
        lookupOption: IShipmentLookupVM.LookupOptions,
        value: String,
        listTokenNames: List<TokenName>
    ) {
        // Options with no branch here hit the empty else, so no request is sent and the status
        // stays as it was.
        when(lookupOption){

            IShipmentLookupVM.LookupOptions.IB_TMS_SHIPMENT -> {
                // If the supplied list has an entry whose local name equals the default IB TMS
                // shipment name, that entry's tokenName is sent. If none matches, the default name
                // itself is sent. The other three branches resolve their names the same way.
                val tokenName = listTokenNames.find {
                    it.tokenNameLocal == TokenNames.IB_TMS_SHIPMENT.tokenName
                }

                searchBySiteArrivalMatch(
                    serverUrl = serverUrl,
                    tokenName = tokenName?.tokenName ?: TokenNames.IB_TMS_SHIPMENT.tokenName,
                    tokenValue = value
                )
            }

            IShipmentLookupVM.LookupOptions.PO_NUMBER -> {
                val tokenName = listTokenNames.find {
                    it.tokenNameLocal == TokenNames.PO_NUMBER.tokenName
                }

                searchBySiteArrivalMatch(
                    serverUrl = serverUrl,
                    tokenName = tokenName?.tokenName ?: TokenNames.PO_NUMBER.tokenName,
                    tokenValue = value
                )
            }

            IShipmentLookupVM.LookupOptions.APPOINTMENT_ID -> {
                val tokenName = listTokenNames.find {
                    it.tokenNameLocal == TokenNames.APPOINTMENT_ID.tokenName
                }

                searchBySiteArrivalMatch(
                    serverUrl = serverUrl,
                    tokenName = tokenName?.tokenName ?: TokenNames.APPOINTMENT_ID.tokenName,
                    tokenValue = value
                )
            }

            // The trailer-with-SCAC lookup searches by the trailer number token and sends the
            // entered value unchanged as the token value.
            IShipmentLookupVM.LookupOptions.TRAILER_WITH_SCAC -> {
                val tokenName = listTokenNames.find {
                    it.tokenNameLocal == TokenNames.TRAILER_NUMBER.tokenName
                }

                searchBySiteArrivalMatch(
                    serverUrl = serverUrl,
                    tokenName = tokenName?.tokenName ?: TokenNames.TRAILER_NUMBER.tokenName,
                    tokenValue = value
                )
            }

            else -> {}
        }
    }

    /** Busca las llegadas planificadas que coinciden con el token indicado */
    override fun searchBySiteArrivalMatch(
        serverUrl: String,
        tokenName: String,
        tokenValue: String
    ) {

        Log.d(TAG, "searchBySiteArrivalMatch() tokenName=$tokenName, tokenValue=$tokenValue")

        // Clearing the list before the request keeps earlier matches from showing while loading,
        // or after a failure or an empty result.
        _lookupStatus.value = LookupStatus.LOADING
        plannedSiteList.value = emptyList()

        viewModelScope.launch {
            spRepository
                .prAY_HHPlannedSiteArrivalMatch(
                    serverUrl = serverUrl,
                    module = "YMSthd",
                    tokenName = tokenName,
                    tokenValue = tokenValue,
                )
                .catch {
                    // On failure the match list stays empty, as cleared above.
                    _lookupStatus.value = LookupStatus.NETWORK_ERROR
                }
                .collect { rows ->
                    val list = rows.filterNotNull()
                    // Null rows are dropped before counting, so a result holding only nulls is
                    // reported as not found.
                    if(list.isNotEmpty()) {
                        plannedSiteList.value = list

                        // One row, for example, gives a single match; two or more rows give
                        // multiple matches.
                        if(list.size == 1)
                            _lookupStatus.value = LookupStatus.SHIPMENT_MATCH_SINGLE
                        else
                            _lookupStatus.value = LookupStatus.SHIPMENT_MATCH_MULTIPLE

                    } else {
                        _lookupStatus.value = LookupStatus.MATCHING_SHIPMENT_NOT_FOUND
                    }
                }
        }
    }

    override fun getSummary(
        serverUrl: String,
        tokenValue: String
    ) {

        Log.d(TAG, "getSummary() tokenValue=$tokenValue")

        _lookupStatus.value = LookupStatus.LOADING
        // The summary stays null while loading, and also after a failure or an empty result.
        trailerSummary.value = null


        viewModelScope.launch {
            spRepository
                .prAY_HHPSASummary(
                    serverUrl = serverUrl,
                    module = "YMSthd",
                    tokenValue = tokenValue
                )
                .catch {
                    _lookupStatus.value = LookupStatus.NETWORK_ERROR
                }

                .collect { list ->

                    if(list.isNotEmpty()) {

                        // Only the first row is used and any further rows are ignored.
                        trailerSummary.value = list.first()
                        // trailerIden is only updated when a summary is found, so after a
                        // not-found or network error it keeps its earlier value.
                        trailerIden.value = tokenValue
                        _lookupStatus.value = LookupStatus.SUMMARY_LOADED

                    } else
                        _lookupStatus.value = LookupStatus.SUMMARY_NOT_FOUND
                }
        }

    }
}
