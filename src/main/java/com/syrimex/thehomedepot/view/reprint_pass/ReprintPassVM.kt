/*
 * Runs a two-step reprint flow. loadDriver asks the repository for the driver's tickets and keeps
 * the first ticket number in ticketNumber. reprint then sends whatever ticketNumber holds to the
 * print procedure. Both set LOADING first and report the outcome through _status, plus
 * _errorMessage when the procedure returns error text.
 */
package com.syrimex.thehomedepot.view.reprint_pass

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.THDCipher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

class ReprintPassVM(private val spRepository: IStoreProcedureRepository) : IReprintPassVM() {


    override fun reprint(serverUrl: String, handheldName: String, user: String) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            // The ticket printed is whatever ticketNumber holds when this call starts.
            spRepository.ptAY_PrintTicket(
                serverUrl,
                ticketNumber.value,
                handheldName, user
            ).catch {
                // A failing flow ends in NETWORK_ERROR and leaves _errorMessage unchanged.
                _status.value = Status.NETWORK_ERROR
            }.collect { response ->
                val result = response!!.asStoredProcResult()
                // Any non-empty error text in the result counts as failure, even if other fields
                // look valid.
                if (result.errorMessage.isNotEmpty()) {
                    _errorMessage.value = result.errorMessage
                    _status.value = Status.ERROR
                } else {
                    _status.value = Status.SUCCESS
                }
            }
        }
    }

    override fun loadDriver(serverUrl: String, driverId: String, state: String, encrypt: Boolean) {
        _status.value = Status.LOADING
        viewModelScope.launch {
            // The driver id goes in plain text or encrypted, depending on the flag
            spRepository.prAY_HHGetTicketInfo(
                serverUrl,
                "",
                if (!encrypt) driverId else "",
                state,
                if (encrypt) THDCipher.encrypt(driverId) else "",
            ).catch {
                _status.value = Status.NETWORK_ERROR
            }.collect { tickets ->
                if (tickets.size == 1 && tickets.first()!!.errorMessage.trim().isNotEmpty()) {
                    // Reached only when exactly one row came back with non-blank error text, so
                    // whitespace-only text does not count as an error.
                    _errorMessage.value = tickets.first()!!.errorMessage
                    _status.value = Status.ERROR_NO_GATE_PASS
                } else {
                    // With several rows, only the first row's ticket number is kept.
                    if (tickets.isNotEmpty()) {
                        ticketNumber.value = tickets.first()!!.ticketNumber
                        _status.value = Status.SUCCESS_TICKET
                    } else {
                        // An empty list gets its own status, separate from the error case.
                        _status.value = Status.EMPTY_RESULT_NO_GATE_PASS
                    }
                }
            }
        }
    }
}
