/*
 * Implements the trailer-type view model on top of a stored-procedure repository. loadTypes and
 * addNewTrailerType each set LOADING, then collect a repository flow in viewModelScope and map its
 * result to a status. Any flow failure becomes NETWORK_ERROR. selectTypeIndex uses the loaded list
 * together with isEmpty and psa to pick the next step.
 */
package com.syrimex.thehomedepot.view.trailer_type

import androidx.lifecycle.viewModelScope

import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.asTrailerTypes
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.TokenNames

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class TrailerTypeVM(private val spRepository: IStoreProcedureRepository) : ITrailerTypeVM() {

    /********************************
     * GET TRAILER TYPE             *
     ********************************/
    override fun loadTypes(serverUrl: String, listTokenNames: List<TokenName>) {
        _status.value = Status.LOADING

        viewModelScope.launch {

            // Uses the server token name mapped to the local trailer-type name. When the list has
            // no such entry, it falls back to the local name itself.
            val trailerTypeTokenName =
                listTokenNames.firstOrNull { it.tokenNameLocal == TokenNames.TRAILER_TYPE.tokenName }
            val tokenName: String =
                trailerTypeTokenName?.tokenName ?: TokenNames.TRAILER_TYPE.tokenName

            spRepository.prAY_HHGetValueList(
                serverUrl,
                "YMSthd",
                tokenName,
                ""
            )
                .catch { _status.value = Status.NETWORK_ERROR }
                .collect { receiptTokenNames ->
                    receiptTokenNames?.let {
                        // A single row with a non-empty errorMessage is treated as a server error
                        // rather than data. A null result list sets no status, so status stays
                        // LOADING.
                        if (it.count() == 1 && it.first()!!.errorMessage.isNotEmpty()) {
                            _errorMessage.value = it.first()!!.errorMessage
                            _status.value = Status.ERROR_MESSAGE
                        } else {
                            if (it.isNotEmpty()) {
                                // Null rows are dropped first: with three rows and one of them
                                // null, only the two non-null rows reach asTrailerTypes.
                                trailerTypes.value = it.filterNotNull().asTrailerTypes()
                                _status.value = Status.SUCCESS
                            } else {
                                _status.value = Status.EMPTY_LIST
                            }
                        }
                    }
                }
        }
    }

    /********************************
     * ADD NEW TRAILER TYPE         *
     ********************************/
    override fun addNewTrailerType(serverUrl: String, trailerType: String) {
        _status.value = Status.LOADING

        viewModelScope.launch {

            spRepository.ptAY_TrailerTypeAdd(
                serverUrl,
                trailerType, "", ""
            )
                .catch { _status.value = Status.NETWORK_ERROR }
                .collect { procResult ->
                    procResult?.let {
                        // A non-empty errorMessage in the converted result marks the add as
                        // failed; otherwise the add counts as a success.
                        val spResult = it.asStoredProcResult()
                        if (spResult.errorMessage.isNotEmpty()) {
                            _errorMessage.value = spResult.errorMessage
                            _status.value = Status.ERROR_ADD_TRAILER_TYPE
                        } else {
                            _status.value = Status.SUCCESS_ADD_TRAILER_TYPE
                        }

                    }
                }
        }
    }

    override fun selectTypeIndex(index: Int) {
        // index must fall within trailerTypes, so a load must already have filled the list. The
        // row's text1 becomes the chosen type.
        this.trailerType.value = trailerTypes.value[index].text1

        // An empty trailer skips the load and seal steps. It is marked not live with load status
        // Empty and goes straight to inspection.
        if (isEmpty.value) {
            liveLoad.value = false
            loadStatus.value = "Empty"
            _status.value = Status.INSPECTION
        } else {
            if (psa.value == "0") {
                // Not require using PSA --> ask for the load's status
                _status.value = Status.LOAD_STATUS
            } else {
                // Require using PSA --> Check Seal
                _status.value = Status.SEAL_CHECK
            }
        }
    }

    override fun resetStatus() {
        _status.value = Status.INITIAL
    }
}
