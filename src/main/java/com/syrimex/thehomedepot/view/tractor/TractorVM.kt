/*
 * Looks up a trailer's type and, when a PSA id is set, validates the trailer number through
 * stored-procedure calls, then reports the outcome through observable status values. LOADING is
 * set at once, and the repository queries then run on the IO dispatcher, each reading only the
 * first value its flow emits. Whichever status is set last tells the observer which of
 * trailerOption, trailerNumber, trailerType or the error message to read, so those values are
 * written before the status.
 */
package com.syrimex.thehomedepot.view.tractor

import androidx.lifecycle.viewModelScope

import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.logs.Log

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TractorVM(private val spRepository: IStoreProcedureRepository) : ITractorVM() {
    override fun loadTrailerTypes(serverUrl: String, carrier: String, trailerNumber: String) {
        Log.d(TAG, "loadTrailerTypes() carrier=$carrier, trailerNumber=$trailerNumber")
        _status.value = Status.LOADING

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val trailerTypeResult =
                    spRepository.prAYthd_HHGetTrailerType(serverUrl, "YMSthd", carrier, trailerNumber).first()

                // Only the first row is used; an empty list makes first() throw and a null row
                // fails the !!, and both end in UNKNOWN_ERROR.
                val trailerTypeItem = trailerTypeResult.first()!!

                // Without a PSA id the trailer is taken as entered
                if (pSAID.value.isEmpty()) {
                    trailerOption.value = "0"
                    this@TractorVM.trailerNumber.value = trailerNumber
                    _status.value = Status.NO_PSA

                } else {
                    val result =
                        spRepository.prAYthd_HHTrailerNumberValidate(serverUrl, carrier, trailerNumber).first()

                    // A non-empty error text on the first row takes precedence over the row count
                    // and ends the load here.
                    if (result.first()!!.errorMessage.isNotEmpty()) {
                        _errorMessage.value = result.first()!!.errorMessage
                        _status.value = Status.ERROR_MESSAGE
                        return@launch
                    }

                    // Exactly one validation row is accepted, so several rows give UNKNOWN_ERROR.
                    if (result.size == 1) {
                        if (trailerTypeItem.hasTrailerType)
                            // Option "1" pairs with PSA_PERSISTENT_TRAILER and option "2" with
                            // PSA_NON_PERSISTENT_TRAILER.
                            trailerOption.value = "1"
                        else
                            trailerOption.value = "2"

                        this@TractorVM.trailerNumber.value = result.first()!!.trailerNumber
                        trailerType.value = result.first()!!.trailerType

                        if (trailerTypeItem.hasTrailerType)
                            _status.value = Status.PSA_PERSISTENT_TRAILER
                        else
                            _status.value = Status.PSA_NON_PERSISTENT_TRAILER
                    } else {
                        _status.value = Status.UNKNOWN_ERROR
                    }
                }

            } catch (ex: IOException) {
                // This is caught before the general Exception, so IO failures report NETWORK_ERROR
                // and any other failure falls to UNKNOWN_ERROR.
                _status.value = Status.NETWORK_ERROR
            } catch (ex: Exception) {
                _status.value = Status.UNKNOWN_ERROR
            }
        }
    }

    companion object {
        private const val TAG: String ="TractorVM"
    }
}
