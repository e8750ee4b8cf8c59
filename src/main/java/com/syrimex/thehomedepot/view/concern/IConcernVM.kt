/*
 * Abstract ViewModel that holds the Compose state a concern screen reads and a status flow that
 * subclasses update while loading it; callers trigger the two load methods and watch status to
 * know when the lists are filled.
 */
package com.syrimex.thehomedepot.view.concern

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.repositories.SPConcern
import com.syrimex.thehomedepot.model.repositories.SPInspectionArea
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IConcernVM() : ViewModel() {

    var inspectionAreas: MutableState<List<SPInspectionArea>> = mutableStateOf(listOf())

    enum class Status {
        INITIAL, LOADING, LOADED_CONCERNS, LOADED_INSPECTION_AREAS, EMPTY_LIST, NETWORK_ERROR, UNKNOWN_ERROR
    }

    /**
     * Writable only in subclasses; status exposes the same flow read-only.
     */
    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> = _status

    /**
     * Replaced whole on each load, not appended.
     */
    var concerns: MutableState<List<SPConcern>> = mutableStateOf(listOf())
    var openConcerns: MutableState<List<SPConcern>> = mutableStateOf(listOf())
    var damageNotes: MutableState<String> = mutableStateOf("")

    abstract fun loadInspectionAreas(serverUrl: String)

    abstract fun loadConcerns(serverUrl: String, inspectionArea: String, carrier: String, trailer: String)

}
