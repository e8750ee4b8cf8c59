/*
 * Fetches a gate-pass out summary for one of three checkout kinds (trailer, bobtail, other) from
 * the stored-procedure repository. It publishes the result through the inherited status flow and
 * summary state. Each load method first sets LOADING, then launches a coroutine on viewModelScope.
 * That coroutine drops null rows, keeps the first remaining row and moves status to SUMMARY_FOUND,
 * SUMMARY_NOT_FOUND or NETWORK_ERROR. The three methods differ only in which repository call they
 * make.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class GatePassSummaryVM(private val spRepository: IStoreProcedureRepository) :
    IGatePassSummaryVM() {

    companion object {
        private const val TAG = "GatePassSummaryVM"
    }

    override fun loadTrailerCheckOutSummary(serverUrl: String, trailerNumber: String) {
        Log.d(TAG, "loadTrailerCheckOutSummary() trailerNumber=$trailerNumber")
        // Set before the coroutine launches, so observers of status see LOADING at once on the
        // calling thread.
        _status.value = Status.LOADING

        viewModelScope.launch {
            // The repository returns a flow of row lists, and each emitted list is handled on its
            // own, so a later emission overwrites the summary and status set by an earlier one.
            spRepository.prAYthd_HHTrailerOutSummary(serverUrl, "YMSthd", trailerNumber)
                .map { it.filterNotNull() }
                .catch {
                    // Any exception from the repository flow or the null-filtering map ends up
                    // here, but catch does not cover exceptions thrown inside collect.
                    _status.value = Status.NETWORK_ERROR
                }
                .collect {
                    // Rows [null, A, B] become [A, B] after filtering, so A is shown. Rows [null]
                    // become an empty list, summary keeps its previous value and status becomes
                    // SUMMARY_NOT_FOUND.
                    if (it.isNotEmpty()) {
                        // Summary is written before status, so an observer that reacts to
                        // SUMMARY_FOUND already reads the new row.
                        summary.value = it.first()
                        _status.value = Status.SUMMARY_FOUND
                    } else {
                        _status.value = Status.SUMMARY_NOT_FOUND
                    }
                }
        }
    }

    override fun loadBobtailOutSummary(serverUrl: String, gatePass: String) {
        Log.d(TAG, "loadTrailerCheckOutSummary() gatePass=$gatePass")
        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository.prAY_HHBobtailOutSummary(serverUrl, "YMSthd", gatePass)
                .map { it.filterNotNull() }
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }
                .collect {
                    if (it.isNotEmpty()) {
                        summary.value = it.first()
                        _status.value = Status.SUMMARY_FOUND
                    } else {
                        _status.value = Status.SUMMARY_NOT_FOUND
                    }
                }
        }
    }

    override fun loadOtherOutSummary(serverUrl: String, gatePass: String) {
        Log.d(TAG, "loadOtherOutSummary() gatePass=$gatePass")
        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository.prAYthd_HHOtherOutSummary(serverUrl, "YMSthd", gatePass)
                .map { it.filterNotNull() }
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }
                .collect {
                    if (it.isNotEmpty()) {
                        summary.value = it.first()
                        _status.value = Status.SUMMARY_FOUND
                    } else {
                        _status.value = Status.SUMMARY_NOT_FOUND
                    }
                }
        }
    }

}
