/*
 * Implements the vendor lookup on top of a stored-procedure repository. Each public call sets
 * LOADING synchronously, then launches a viewModelScope coroutine that collects the repository
 * flow and maps every emission to a final status. A prefix search fills vendors or the error
 * message, while selecting a vendor fills liveLoad. Any failure in the flow becomes NETWORK_ERROR.
 */
package com.syrimex.thehomedepot.view.vendor

import androidx.lifecycle.viewModelScope

import com.syrimex.thehomedepot.model.asVendors
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.TokenNames

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class VendorVM(private val spRepository: IStoreProcedureRepository):
    IVendorVM() {

    override fun loadVendorByPrefix(serverUrl: String, keyword: String,
                                    listTokenNames: List<TokenName>) {
        _status.value = Status.LOADING

        viewModelScope.launch {
            // Uses the server-specific token name whose local name matches VENDOR, and falls back
            // to VENDOR's own name when nothing matches or the list is empty, which is the
            // default.
            val tokenName = listTokenNames
                .find { it.tokenNameLocal == TokenNames.VENDOR.tokenName }?.tokenName ?: TokenNames.VENDOR.tokenName
            spRepository.prAY_HHGetValueList(
                serverUrl,
                "YMSthd",
                tokenName,
                keyword)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }
                .collect {
                    // A single row with a non-empty errorMessage counts as a server error report
                    // rather than data. For example, one row with errorMessage "x" gives
                    // ERROR_MESSAGE, while two rows go to the vendor branch.
                    if (it.count() == 1 && it.first()!!.errorMessage.isNotEmpty()){
                        _errorMessage.value = it.first()!!.errorMessage
                        _status.value = Status.ERROR_MESSAGE
                    }
                    else if (it.isNotEmpty()) {
                        // Null rows are dropped before conversion, and the status is still SUCCESS
                        // because the raw list was non-empty.
                        val value = it.filterNotNull().asVendors()
                        vendors.value = value
                        _status.value = Status.SUCCESS
                    }
                    else {
                        _status.value = Status.EMPTY_LIST
                    }
                }
        }
    }

    override fun selectVendor(serverUrl: String, vendor: String) {
        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository.prAY_IsAccountLiveLoad(
                serverUrl,
                vendor)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }
                .collect {
                    // Only the first row's flag is read, and an empty result is reported as
                    // UNKNOWN_ERROR because no flag was returned.
                    if (it.isNotEmpty()) {
                        liveLoad.value = it.first()!!.liveLoad
                        _status.value = Status.LIVE_LOAD_VALIDATED
                    }
                    else {
                        _status.value = Status.UNKNOWN_ERROR
                    }
                }
        }
    }

}
