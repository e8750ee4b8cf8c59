/*
 * Runs a reprint request in the view model's coroutine scope and turns its outcome into status
 * updates. A thrown flow error becomes NETWORK_ERROR. Each emitted result becomes ERROR with its
 * message, or SUCCESS.
 */
package com.syrimex.thehomedepot.view.printing

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class PrintingVM(
    private val spRepository: IStoreProcedureRepository
): IPrintingVM() {
    override fun reprint(serverUrl: String, ticketNumber: String, handheldName: String, user: String) {
        // Set at once on the calling thread, so observers see LOADING before the request starts.
        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                .ptAY_PrintTicket(
                    serverUrl = serverUrl,
                    pTicketNumber = ticketNumber,
                    pHandheldName = handheldName,
                    pUserName = user
                )
                .catch { _status.value = Status.NETWORK_ERROR }
                .collect {
                    val result = it!!.asStoredProcResult()

                    // A completed call still counts as a failure when the converted result carries
                    // a non-empty message.
                    if(result.errorMessage.isNotEmpty()) {
                        _errorMessage.value = result.errorMessage
                        _status.value = Status.ERROR
                    }
                    else {
                        _status.value = Status.SUCCESS
                    }
                }
        }
    }
}
