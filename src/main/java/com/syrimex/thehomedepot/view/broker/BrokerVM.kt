/*
 * Loads the broker list for a server through the stored-procedure repository and publishes the
 * outcome into the base view model's status, error message and broker state. Status becomes
 * LOADING before the coroutine starts, and the flow's result then sets one of the final statuses.
 */
package com.syrimex.thehomedepot.view.broker

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asBrokers
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.TokenNames
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BrokerVM(private val spRepository: IStoreProcedureRepository) : IBrokerVM() {

    override fun loadBrokers(serverUrl: String, listTokenNames: List<TokenName>) {

        _status.value = IBrokerVM.Status.LOADING

        viewModelScope.launch {

            // The stored token whose local name matches the broker token is used; with no match,
            // the broker token name itself is sent.
            val tokenName =
                listTokenNames.firstOrNull { tokenName -> tokenName.tokenNameLocal == TokenNames.BROKER.tokenName }

            val brokerTokenName = tokenName?.tokenName ?: TokenNames.BROKER.tokenName

            spRepository.prAY_HHGetValueList(
                serverUrl,
                "YMSthd",
                brokerTokenName,
                ""
            )
                .catch {
                    _status.value = IBrokerVM.Status.NETWORK_ERROR
                }
                .collect { brokers ->
                    if (brokers.size == 1 && brokers.first()!!.errorMessage.isNotEmpty()) {
                        _errorMessage.value = brokers.first()!!.errorMessage
                        _status.value = IBrokerVM.Status.ERROR_MESSAGE
                    } else {
                        if (brokers.isNotEmpty()) {
                            // The qualifier is needed because the lambda parameter shadows the
                            // brokers property; null entries are dropped before conversion.
                            this@BrokerVM.brokers.value = brokers.filterNotNull().asBrokers()
                            _status.value = IBrokerVM.Status.SUCCESS
                        } else _status.value = IBrokerVM.Status.EMPTY_LIST
                    }
                }
        }
    }
}
