/*
 * Fetches load types for a keyword through a stored-procedure call and turns the result into the
 * inherited status, list and error text. LOADING is set synchronously before the coroutine starts.
 */
package com.syrimex.thehomedepot.view.load_type

import androidx.lifecycle.viewModelScope

import com.syrimex.thehomedepot.model.asLoadTypes
import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.TokenNames

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class LoadTypeVM(private val spRepository: IStoreProcedureRepository) : ILoadTypeVM() {

    override fun loadLoadTypes(serverUrl: String, keyword: String, listTokenNames: List<TokenName>) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            // Retrieve Token Value
            val tokenName = listTokenNames.find { it.tokenNameLocal == TokenNames.LOAD_STATUS.tokenName }
            // Uses the matched entry's tokenName, or falls back to LOAD_STATUS's own name, so a
            // token value is always passed.
            val tokenValue = tokenName?.tokenName ?: TokenNames.LOAD_STATUS.tokenName

            spRepository.prAY_HHGetValueList(serverUrl, "YMSthd", tokenValue, keyword).catch {
                _status.value = Status.NETWORK_ERROR
            }.collect { values ->
                if (values.size == 1 && values.first()!!.errorMessage.isNotEmpty()) {
                    _errorMessage.value = values.first()!!.errorMessage
                    _status.value = Status.ERROR_MESSAGE
                } else if (values.isNotEmpty()) {
                    loadTypes.value = values.filterNotNull().asLoadTypes()
                    _status.value = Status.SUCCESS
                } else _status.value = Status.EMPTY_LIST
            }

        }
    }
}
