/*
 * Fetches inspection areas, and inspection points paired with open concerns, from the repository
 * and publishes them to the Compose state and status flow inherited from IConcernVM. Each load
 * sets LOADING, launches a coroutine in viewModelScope and ends in a loaded, EMPTY_LIST or
 * NETWORK_ERROR status.
 */
package com.syrimex.thehomedepot.view.concern

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class ConcernVM(private val spRepository: IStoreProcedureRepository) :
    IConcernVM() {
    override fun loadInspectionAreas(serverUrl: String) {
        Log.d(TAG, "loadInspectionAreas()")
        _status.value = Status.LOADING
        viewModelScope.launch {
            spRepository.prAYi_HHGetInspectionArea(serverUrl)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }
                .collect { list ->
                    if (list.isNotEmpty()) {
                        // Nulls are dropped only after the emptiness check.
                        inspectionAreas.value = list.filterNotNull()
                        _status.value = Status.LOADED_INSPECTION_AREAS
                    } else {
                        _status.value = Status.EMPTY_LIST
                    }
                }
        }
    }

    override fun loadConcerns(serverUrl: String, inspectionArea: String, carrier: String, trailer: String) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            val spConcernsFlow = spRepository.prAYi_HHGetInspectionPoints(serverUrl, inspectionArea)
            val openConcernsFlow =
                spRepository.prAYi_HHGetOpenConcerns(serverUrl, "YMSthd", carrier, trailer)

            // combine emits a pair only after both flows have emitted, then again whenever either
            // emits.
            combine(spConcernsFlow, openConcernsFlow) { flowA, flowB -> flowA to flowB }
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }
                .collect { list ->
                    if (list.first.isNotEmpty()) {
                        concerns.value = list.first.filterNotNull()
                        openConcerns.value = list.second.filterNotNull()
                        _status.value = Status.LOADED_CONCERNS
                    } else {
                        _status.value = Status.EMPTY_LIST
                    }
                }
        }
    }

    companion object {
        /**
         * Tag for the debug log in loadInspectionAreas.
         */
        private const val TAG = "ConcernVM"
    }
}
