/*
 * Searches carriers by carrier keyword or by SCAC through a store-procedure repository, then
 * validates the trailer for the chosen carrier to pick the next step. Each operation sets _status
 * to LOADING before launching in viewModelScope, and finishes by writing a final Status that
 * observers react to. Search results land in _carriers, and selectCarrier reads that same list by
 * index, so a search must have filled it before a selection is made. Server error texts go to
 * _errorMessage together with Status.ERROR_MESSAGE, while a successful selection fills the shared
 * carrier, trailerNumber and trailerType values.
 */
package com.syrimex.thehomedepot.view.carrier

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asCarriers
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.TokenNames
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.IOException

class CarrierVM (private val spRepository: IStoreProcedureRepository) : ICarrierVM() {

    /**
     * Every list the repository flow emits is sorted into one of three outcomes: server error,
     * match or no match.
     */
    override fun loadCarriersByCarrier(serverUrl: String, keyword: String, listTokenNames: List<TokenName>) {
        Log.d(TAG, "loadCarriersByCarrier() keyword=$keyword")
        _status.value = Status.LOADING
        viewModelScope.launch() {
            // Looks for the TokenName whose tokenNameLocal equals the CARRIER name and uses that
            // entry's tokenName; with no such entry, the local CARRIER name itself is sent.
            var tokenName = listTokenNames.find { it.tokenNameLocal == TokenNames.CARRIER.tokenName }?.tokenName

            if(tokenName == null) {
                tokenName = TokenNames.CARRIER.tokenName
            }

            // The catch operator turns any exception raised upstream in the repository flow into
            // NETWORK_ERROR, not only IOException.
            spRepository.prAY_HHGetValueList(serverUrl, "YMSthd", tokenName, keyword).catch {
                _status.value = Status.NETWORK_ERROR
            }.collect() { carriers ->
                if (carriers.size == 1 && carriers.first()!!.errorMessage.length > 0) {
                    // A single row with a non-empty errorMessage is read as a server error, not a
                    // carrier; for example, one row with errorMessage "No data" gives
                    // ERROR_MESSAGE, while two rows give MATCH even if they carry messages.
                    _carriers.value = emptyList()
                    _errorMessage.value = carriers.first()!!.errorMessage
                    _status.value = Status.ERROR_MESSAGE
                }
                else if(carriers.isNotEmpty()) {
                    // Null rows are dropped before mapping, so the published list can be shorter
                    // than the list the server returned.
                    _carriers.value = carriers.filterNotNull().asCarriers()
                    _status.value = Status.MATCH
                }
                else {
                    _carriers.value = emptyList()
                    _status.value = Status.NOT_MATCH
                }
            }
        }
    }

    /**
     * Follows the same flow as loadCarriersByCarrier but with the SCAC token; on an error or no
     * match it leaves _carriers holding the list from the previous search.
     */
    override fun loadCarriersBySCAC(serverUrl: String, keyword: String, listTokenNames: List<TokenName>) {
        Log.d(TAG, "loadCarriersBySCAC() keyword=$keyword")
        _status.value = Status.LOADING
        viewModelScope.launch() {
            var tokenName = listTokenNames.find { it.tokenNameLocal == TokenNames.SCAC.tokenName }?.tokenName

            if(tokenName == null) {
                tokenName = TokenNames.SCAC.tokenName
            }

            spRepository.prAY_HHGetValueList(serverUrl, "YMSthd", tokenName, keyword).catch {
                _status.value = Status.NETWORK_ERROR
            }.collect() { carriers ->
                if (carriers.size == 1 && carriers.first()!!.errorMessage.length > 0) {
                    _errorMessage.value = carriers.first()!!.errorMessage
                    _status.value = Status.ERROR_MESSAGE
                }
                else if(carriers.isNotEmpty()) {
                    _carriers.value = carriers.filterNotNull().asCarriers()
                    _status.value = Status.MATCH
                }
                else {
                    _status.value = Status.NOT_MATCH
                }
            }
        }
    }

    override fun selectCarrier(serverUrl: String, trailerNumber: String, index: Int) {
        _status.value = Status.LOADING
        // Read on the calling thread before the launch and outside the try below, so index must
        // lie within the current carriers list.
        val selectedCarrier = carriers.value[index].text1
        viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Calling first() takes only the first emission of each flow, so each
                    // repository call acts as a single request.
                    val typeList = spRepository.prAYthd_HHGetTrailerType(serverUrl, "YMSthd", selectedCarrier, trailerNumber).first()
                    val type = typeList.first()!!
                    // Only a trailer that has a type the server does not ask to show skips the
                    // trailer type step, and isEmpty then chooses between seal and load status;
                    // every other combination falls to the else branch and GOTO_TRAILER_TYPE.
                    if(!type.showTrailerType && type.hasTrailerType) {
                        if (type.hasTrailerType && isEmpty.value) {
                            val validateList = spRepository.prAYthd_HHTrailerNumberValidate(serverUrl, selectedCarrier, trailerNumber).first()
                            // An empty validateList makes first() throw, and a null row makes !!
                            // throw; both reach the generic catch and end as UNKNOWN_ERROR.
                            if(validateList.first()!!.errorMessage.length > 0) {
                                _errorMessage.value = validateList.first()!!.errorMessage
                                _status.value = Status.ERROR_MESSAGE
                            }
                            else if(validateList.size == 1) {
                                carrier.value = selectedCarrier
                                this@CarrierVM.trailerNumber.value = validateList.first()!!.trailerNumber
                                trailerType.value = validateList.first()!!.trailerType
                                trailerType.value = validateList.first()!!.trailerType
                                // This path fills loadStatus and liveLoad itself, which is why it
                                // can go to GOTO_SEAL rather than GOTO_LOAD_STATUS.
                                loadStatus.value = "Empty"
                                liveLoad.value = false
                                _status.value = Status.GOTO_SEAL
                            }
                            else {
                                // Reached when validation returns more than one row and the first
                                // row has no error message.
                                _status.value = Status.UNKNOWN_ERROR
                            }
                        }
                        else if (type.hasTrailerType && !isEmpty.value){
                            val validateList = spRepository.prAYthd_HHTrailerNumberValidate(serverUrl, selectedCarrier, trailerNumber).first()
                            if(validateList.first()!!.errorMessage.length > 0) {
                                _errorMessage.value = validateList.first()!!.errorMessage
                                _status.value = Status.ERROR_MESSAGE
                            }
                            else if(validateList.size == 1) {
                                carrier.value = selectedCarrier
                                this@CarrierVM.trailerNumber.value = validateList.first()!!.trailerNumber
                                trailerType.value = validateList.first()!!.trailerType
                                _status.value = Status.GOTO_LOAD_STATUS
                            }
                            else {
                                _status.value = Status.UNKNOWN_ERROR
                            }
                        }
                    }
                    else {
                        val validateList = spRepository.prAYthd_HHTrailerNumberValidate(serverUrl, selectedCarrier, trailerNumber).first()
                        if(validateList.first()!!.errorMessage.length > 0) {
                            _errorMessage.value = validateList.first()!!.errorMessage
                            _status.value = Status.ERROR_MESSAGE
                        }
                        else if(validateList.size == 1) {
                            carrier.value = selectedCarrier
                            this@CarrierVM.trailerNumber.value = validateList.first()!!.trailerNumber
                            trailerType.value = validateList.first()!!.trailerType
                            _status.value = Status.GOTO_TRAILER_TYPE
                        }
                        else {
                            _status.value = Status.UNKNOWN_ERROR
                        }
                    }
                }catch (e: IOException){
                    // IOException is caught before the general Exception, so network failures
                    // report NETWORK_ERROR rather than UNKNOWN_ERROR.
                    _status.value = Status.NETWORK_ERROR
                }catch (e: Exception){
                    _status.value = Status.UNKNOWN_ERROR
                }

        }
    }

    companion object {
        private const val TAG = "CarrierVM"
    }
}
