/*
 * Defines the broker screen's view model contract: status and error message are exposed as
 * read-only StateFlows over protected mutable flows that subclasses write, while Compose state
 * holds the broker list and selected broker.
 */
package com.syrimex.thehomedepot.view.broker

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.entities.Broker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IBrokerVM : ViewModel() {

    enum class Status {
        INITIAL, LOADING, NETWORK_ERROR, ERROR_MESSAGE, EMPTY_LIST, SUCCESS
    }

    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> get() = _status

    /**
     * The empty default makes the token lookup fall back to the broker token name.
     */
    abstract fun loadBrokers(serverUrl: String, listTokenNames: List<TokenName> = emptyList())

    protected val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage

    var brokerSelected: MutableState<String> = mutableStateOf("")
    var brokers: MutableState<List<Broker>> = mutableStateOf(emptyList<Broker>())
}
