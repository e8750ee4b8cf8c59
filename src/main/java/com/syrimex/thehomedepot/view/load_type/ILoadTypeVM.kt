/*
 * Holds the state a load-type screen reads. The chosen text and the fetched list live in Compose
 * state. Status and error text are exposed as read-only StateFlows whose mutable backing flows
 * only subclasses can write.
 */
package com.syrimex.thehomedepot.view.load_type

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.entities.LoadType

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ILoadTypeVM : ViewModel() {
    val loadType: MutableState<String> = mutableStateOf("")
    /**
     * Declared var, so the state holder itself can be swapped as well as its value.
     */
    var loadTypes = mutableStateOf(listOf<LoadType>())

    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> = _status

    protected val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    enum class Status { INITIAL, LOADING, NETWORK_ERROR, ERROR_MESSAGE, EMPTY_LIST, SUCCESS }

    abstract fun loadLoadTypes(serverUrl: String, keyword: String, listTokenNames: List<TokenName>)
}
