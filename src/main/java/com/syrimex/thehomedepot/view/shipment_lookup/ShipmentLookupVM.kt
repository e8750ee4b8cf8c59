/*
 * Runs a planned site-arrival match lookup and publishes its outcome through state inherited from
 * IShipmentLookupVM. search records the keyword and input type, picks the server token name from
 * the supplied list, and hands off to searchBySiteArrivalMatch. That method sets LOADING, launches
 * a coroutine in viewModelScope and collects the repository flow. A flow error sets NETWORK_ERROR,
 * while each emitted list sets psa and either SHIPMENT_MATCH or MATCHING_SHIPMENT_NOT_FOUND.
 */
package com.syrimex.thehomedepot.view.shipment_lookup

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.ui_compose.ui.InputTypeShipment
import com.syrimex.thehomedepot.utils.TokenNames
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ShipmentLookupVM(private val spRepository: IStoreProcedureRepository) : IShipmentLookupVM() {

    companion object {

        private const val TAG = "ShipmentLookupVM"
    }

    protected override fun searchBySiteArrivalMatch(
        serverUrl: String,
        tokenName: String,
        tokenValue: String
    ) {
        Log.d(TAG, "searchBySiteArrivalMatch() tokenName=$tokenName, tokenValue=$tokenValue")
        // Set before the coroutine starts, so observers see LOADING before any result; if the flow
        // completes without emitting, the status stays LOADING.
        _lookupStatus.value = LookupStatus.LOADING
        viewModelScope.launch {
            // Only the token name and value vary per search; the second argument is a fixed
            // string.
            spRepository.prAY_HHPlannedSiteArrivalMatch(
                serverUrl,
                "YMSthd",
                tokenName,
                tokenValue,
            ).catch {
                // catch handles failures from the repository flow upstream of collect, and the
                // collect block is then skipped for that flow.
                _lookupStatus.value = LookupStatus.NETWORK_ERROR
            }.collect {

                // psa holds the match count: "0" none, "1" single, "2" several
                if (it.isNotEmpty()) {

                    // A result of three rows gives psa "2", and one row gives "1"; the row
                    // contents are not read here.
                    if (it.size == 1) {
                        psa.value = "1"
                    } else {
                        psa.value = "2"
                    }
                    _lookupStatus.value = LookupStatus.SHIPMENT_MATCH
                } else {
                    psa.value = "0"
                    _lookupStatus.value = LookupStatus.MATCHING_SHIPMENT_NOT_FOUND
                }
            }
        }
    }

    override fun search(
        serverUrl: String,
        lookupOption: LookupOptions,
        value: String,
        listTokenNames: List<TokenName>,
    ) {
        // keyword is set before the branch, so it holds the entered value for every lookup option.
        keyword.value = value
        when (lookupOption) {
            LookupOptions.IB_TMS_SHIPMENT -> {
                inputTypeShipment.value = InputTypeShipment.IB_TMS_SHIPMENT_NUMBER
                // The first entry whose local name matches wins; with no match, or a null
                // tokenName, the enum's own tokenName is sent instead.
                val tokenName = listTokenNames.firstOrNull {
                    it.tokenNameLocal == TokenNames.IB_TMS_SHIPMENT.tokenName
                }
                searchBySiteArrivalMatch(
                    serverUrl,
                    (tokenName?.tokenName?.let { it } ?: TokenNames.IB_TMS_SHIPMENT.tokenName),
                    value
                )
            }

            LookupOptions.PO_NUMBER -> {
                inputTypeShipment.value = InputTypeShipment.PO_NUMBER
                val tokenName = listTokenNames.firstOrNull {
                    it.tokenNameLocal == TokenNames.PO_NUMBER.tokenName
                }
                searchBySiteArrivalMatch(
                    serverUrl,
                    (tokenName?.tokenName?.let { it } ?: TokenNames.PO_NUMBER.tokenName),
                    value
                )
            }

            LookupOptions.APPOINTMENT_ID -> {
                inputTypeShipment.value = InputTypeShipment.APPOINTMENT_ID
                val tokenName = listTokenNames.firstOrNull {
                    it.tokenNameLocal == TokenNames.APPOINTMENT_ID.tokenName
                }
                searchBySiteArrivalMatch(
                    serverUrl,
                    (tokenName?.tokenName?.let { it } ?: TokenNames.APPOINTMENT_ID.tokenName),
                    value
                )
            }

            LookupOptions.TRAILER_WITH_SCAC -> {
                inputTypeShipment.value = InputTypeShipment.TRAILER_WITH_SCAC
                // This option resolves the TRAILER_NUMBER token, not a SCAC-specific one, and the
                // value is passed through unchanged.
                val tokenName = listTokenNames.firstOrNull {
                    it.tokenNameLocal == TokenNames.TRAILER_NUMBER.tokenName
                }
                searchBySiteArrivalMatch(
                    serverUrl,
                    (tokenName?.tokenName?.let { it } ?: TokenNames.TRAILER_NUMBER.tokenName),
                    value
                )
            }

        }

    }
}
