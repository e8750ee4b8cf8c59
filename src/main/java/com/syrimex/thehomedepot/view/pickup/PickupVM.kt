/*
 * Runs repository lookups for trailer pickup and turns each result list into a status, plus data
 * or a message for the screen. Each load method sets LOADING, then launches a coroutine in
 * viewModelScope that collects a repository flow and maps it to a status. A thrown flow error
 * becomes NETWORK_ERROR. A single row carrying a message is read as an error, and any other
 * non-empty list is stored before the status is set, so observers reacting to the status can read
 * the stored data. All methods write the same _status and _errorMessage fields inherited from
 * IPickupVM.
 */
package com.syrimex.thehomedepot.view.pickup

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.TokenNames
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class PickupVM(val spRepository: IStoreProcedureRepository) : IPickupVM() {
    override fun loadEmptyTrailer(serverUrl: String, trailerNumber: String, carrier: String) {
        // LOADING is set synchronously, before the coroutine starts, so the screen sees it even if
        // the repository answers at once.
        _status.value = IPickupVM.Status.LOADING
        viewModelScope.launch {
            // Passing true marks this as the eligible lookup; loadEmptyNotEligibleTrailer calls
            // the same procedure with false.
            spRepository.prAY_HHGetEmptyTrailerForPickUp(
                serverUrl,
                trailerNumber,
                true,
                carrier
            ).catch {
                // catch only handles failures from the flow above it; exceptions raised inside the
                // collect block below are not handled here.
                _status.value = IPickupVM.Status.NETWORK_ERROR
            }.collect {
                when {
                    // Branch order matters: the trimmed notEligibleMessage is checked before
                    // errorMessage, so a single row with both set yields
                    // ERROR_NO_ELIGIBLE_TRAILER. A list of two or more rows skips both message
                    // checks even if the rows carry messages.
                    it.size == 1 && it.first()!!.notEligibleMessage.trim().isNotEmpty() -> {
                        _errorMessage.value = it.first()!!.notEligibleMessage
                        _status.value = IPickupVM.Status.ERROR_NO_ELIGIBLE_TRAILER
                    }
                    it.size == 1 && it.first()!!.errorMessage.isNotEmpty() -> {
                        _errorMessage.value = it.first()!!.errorMessage
                        _status.value = IPickupVM.Status.ERROR_MESSAGE
                    }
                    it.isNotEmpty() -> {
                        // Null rows are dropped before storing, so a result of [row, null] stores
                        // one trailer.
                        matchingEmptyTrailers.value = it.filterNotNull()
                        _status.value = IPickupVM.Status.TRAILER_MATH
                    }
                    else -> {
                        // Reached only when the list is empty.
                        _status.value = IPickupVM.Status.TRAILER_NOT_MATH
                    }
                }
            }
        }
    }

    override fun loadEmptyNotEligibleTrailer(serverUrl: String, trailerNumber: String, carrier: String) {
        _status.value = IPickupVM.Status.LOADING
        viewModelScope.launch {
            spRepository.prAY_HHGetEmptyTrailerForPickUp(
                serverUrl,
                trailerNumber,
                false,
                carrier
            ).catch {
                _status.value = IPickupVM.Status.NETWORK_ERROR
            }.collect {
                when {
                    // There is no notEligibleMessage check here. errorMessage is tested untrimmed,
                    // so a message made only of spaces still counts as an error, unlike
                    // loadEmptyByCarrier, which trims it.
                    it.size == 1 && it.first()!!.errorMessage.isNotEmpty() -> {
                        _errorMessage.value = it.first()!!.errorMessage
                        _status.value = IPickupVM.Status.ERROR_MESSAGE
                    }
                    it.isNotEmpty() -> {
                        matchingEmptyNotEligibleTrailers.value = it.filterNotNull()
                        _status.value = IPickupVM.Status.TRAILER_MATH_NOT_ELEGIBLE
                    }
                    else -> {
                        _status.value = IPickupVM.Status.TRAILER_NOT_MATH_NOT_ELEGIBLE
                    }
                }
            }
        }
    }

    override fun loadEmptyByCarrier(serverUrl: String, carrier: String) {
        _status.value = IPickupVM.Status.LOADING
        viewModelScope.launch {
            // The empty third argument is the carrier-out value; loadTrailerOutFromCarrier calls
            // this same procedure with a real one.
            spRepository.prAY_HHGetEmptyByCarrierForPickUp(
                serverUrl,
                carrier,
                ""//carrierOutTrailer
            ).catch {
                _status.value = IPickupVM.Status.NETWORK_ERROR
            }.collect {
                when {
                    it.size == 1 && it.first()!!.errorMessage.trim().isNotEmpty() -> {
                        _errorMessage.value = it.first()!!.errorMessage
                        _status.value = IPickupVM.Status.ERROR_MESSAGE
                    }
                    it.isNotEmpty() -> {
                        matchingEmptyTrailersForCarrier.value = it.filterNotNull()
                        _status.value = IPickupVM.Status.MATH_TRAILERS_FOR_CARRIER
                    }
                    else -> {
                        // An empty list means the carrier has no empty trailers, which is reported
                        // as its own status rather than as an error.
                        _status.value = IPickupVM.Status.NO_EMPTY_TRAILERS_FOR_CARRIER
                    }
                }
            }
        }
    }

    override  fun loadPickupByAttribute(serverUrl: String, tokenValue: String, listTokenNames: List<TokenName>) {
        _status.value = IPickupVM.Status.LOADING
        viewModelScope.launch {
            // The token name sent is the one whose tokenNameLocal equals OB_SCHEDULE_ID's name; if
            // listTokenNames is empty or has no match, the enum's own tokenName is sent. "YMSthd"
            // is passed through as given.
            spRepository.prAY_HHPickUpByAttributeValue(
                serverUrl,
                "YMSthd",
                listTokenNames.firstOrNull{it.tokenNameLocal == TokenNames.OB_SCHEDULE_ID.tokenName}?.tokenName ?:  TokenNames.OB_SCHEDULE_ID.tokenName,
                tokenValue
            )
                .catch {
                    _status.value = IPickupVM.Status.NETWORK_ERROR
                }
                .collect {
                    when {
                        it.size == 1 && it.first()!!.errorMessage.isNotEmpty() -> {
                            _errorMessage.value = it.first()!!.errorMessage
                            _status.value = IPickupVM.Status.ERROR_MESSAGE
                        }
                        it.isNotEmpty() -> {
                            matchingPickUpByValue.value = it.filterNotNull()
                            _status.value = IPickupVM.Status.MATH_MATCH_BY_TMS_NUMBER
                        }
                        else -> {
                            // Unlike the other lookups, an empty result here is reported as
                            // UNKNOWN_ERROR rather than as a no-match status.
                            _status.value = IPickupVM.Status.UNKNOWN_ERROR
                        }
                    }
                }
        }
    }

     override fun loadTrailerOutFromCarrier(serverUrl: String, carrier: String, carrierOut: String) {
         _status.value = IPickupVM.Status.LOADING
         viewModelScope.launch {
             spRepository.prAY_HHGetEmptyByCarrierForPickUp(
                 serverUrl,
                 carrier,
                 carrierOut
             ).catch {
                 _status.value = IPickupVM.Status.NETWORK_ERROR
             }.collect {
                 when {
                     it.size == 1 && it.first()!!.errorMessage.trim().isNotEmpty() -> {
                         _errorMessage.value = it.first()!!.errorMessage
                         _status.value = IPickupVM.Status.ERROR_MESSAGE
                     }
                     it.isNotEmpty() -> {
                         // Only the first row's trailerNumber is kept, and any further rows are
                         // ignored.
                         pickUpTrailerNumber.value = it.first()!!.trailerNumber
                         _status.value = IPickupVM.Status.CARRIER_OUT_FOUND
                     }
                     else -> {
                         _status.value = IPickupVM.Status.UNKNOWN_ERROR
                     }
                 }
             }
         }
     }
}
