/*
 * Keeps a single in-progress visitor check-in record and sends it to a server. The UI can reset,
 * read or save the record through a repository, and each of these runs on Dispatchers.Default and
 * hands its result back on the main thread through a callback. checkIn reads the record, calls the
 * check-in stored procedure and, only when that call returns no error message, calls the ticket
 * lookup. It reports progress and outcome through _status, _errorMessage and _ticketNumber.
 */
package com.syrimex.thehomedepot.model.viewmodels

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.database.OtherCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckInVM
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class OtherCheckInVM(
    private val otherCheckInRepository: ICheckInOrOutRepository<OtherCheckIn>,
    private val spRepository: IStoreProcedureRepository
) : IOtherCheckInVM() {

    companion object {
        private const val TAG = "OtherCheckInVM"
    }

    /**
     * Each access returns a new flow from the repository rather than a cached one.
     */
    override val current: Flow<OtherCheckIn?> get() {
        return otherCheckInRepository.getCurrentOrCreate()
    }

    override fun newProcess(callback: (model: OtherCheckIn) -> Unit) {
        Log.d(TAG, "newProcess()")
        viewModelScope.launch(Dispatchers.Default) {
            // The table is emptied first, so the getCurrentOrCreate call that follows does not
            // return the old record.
            otherCheckInRepository.deleteAll()
            // If the flow emits null or completes without emitting, the !! throws, the coroutine
            // ends and the callback is never called.
            val otherCheckIn = otherCheckInRepository.getCurrentOrCreate().firstOrNull()!!
            // Callers get the record on the main thread, so the callback can touch UI state
            // directly.
            withContext(Dispatchers.Main) {
                callback(otherCheckIn)
            }
        }
    }

    override fun getCurrentSingle(callback: (model: OtherCheckIn) -> Unit) {
        Log.d(TAG, "getCurrentSingle()")
        viewModelScope.launch(Dispatchers.Default) {
            val otherCheckIn = otherCheckInRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) {
                callback(otherCheckIn)
            }
        }
    }

    override fun update(otherCheckIn: OtherCheckIn, callback: (() -> Unit)?) {
        Log.d(TAG, "update()")
        viewModelScope.launch(Dispatchers.Default) {
            otherCheckInRepository.update(otherCheckIn)
            withContext(Dispatchers.Main) {
                // The callback is optional and runs only after the repository update has finished.
                callback?.invoke()
            }
        }
    }

    override fun checkIn(serverUrl: String, encrypt: Boolean) {
        // LOADING is set on the caller's thread before any background work starts.
        _status.value = Status.LOADING

        getCurrentSingle { otherCheckIn ->
            viewModelScope.launch {
                spRepository.ptAY_HHOtherCheckIn(
                    serverUrl = serverUrl,
                    pLicense = if (!encrypt) otherCheckIn.license else "",
                    pState = otherCheckIn.state,
                    pFirstName = otherCheckIn.firstName,
                    pLastName = otherCheckIn.lastName,
                    pLicensePlate = otherCheckIn.licensePlate,
                    pPurpose = otherCheckIn.purpose,
                    pUserName = otherCheckIn.userName,
                    pBlankValue = otherCheckIn.blankValue,
                    pHandHeldName = otherCheckIn.handHeldName,
                    pEncryptLicense = if (encrypt) otherCheckIn.encryptLicense else ""
                ).catch {
                    // Any exception in the flow becomes NETWORK_ERROR, and collect then receives
                    // nothing.
                    _status.value = Status.NETWORK_ERROR
                }.collect {
                    val storedProcedureResultCheckInResult = it!!.asStoredProcResult()

                    // An empty error message counts as success and leads to the ticket lookup; any
                    // other message is shown to the user.
                    when (storedProcedureResultCheckInResult.errorMessage.isEmpty()) {
                        true -> {
                            spRepository.prAY_HHGetTicketInfo(
                                serverUrl = serverUrl,
                                gatePass = "",
                                license = if (!encrypt) otherCheckIn.license else "",
                                state = otherCheckIn.state,
                                encryptLicense = if (encrypt) otherCheckIn.encryptLicense else ""
                            ).catch {
                                _status.value = Status.NETWORK_ERROR
                            }.collect { storedProcedureResultDoorTicket ->
                                when {
                                    // Only a single-row result whose error message is not empty
                                    // counts as an error. Two rows with an error on the first
                                    // still fall through to the success branch.
                                    storedProcedureResultDoorTicket.size == 1 && storedProcedureResultDoorTicket.first()!!.errorMessage.isNotEmpty() -> {
                                        // The message is set before the status, so observers that
                                        // react to ERROR_MESSAGE already see the text.
                                        _errorMessage.value =
                                            storedProcedureResultDoorTicket.first()!!.errorMessage
                                        _status.value = Status.ERROR_MESSAGE
                                    }
                                    storedProcedureResultDoorTicket.isNotEmpty() -> {
                                        // The ticket comes from the first row, and later rows are
                                        // ignored.
                                        _ticketNumber.value =
                                            storedProcedureResultDoorTicket.first()!!.ticketNumber
                                        _status.value = Status.CHECK_IN_SUCCESS
                                    }
                                    else -> {
                                        // An empty result clears any earlier ticket number before
                                        // reporting UNKNOWN_ERROR.
                                        _ticketNumber.value = ""
                                        _status.value = Status.UNKNOWN_ERROR
                                    }
                                }
                            }
                        }
                        false -> {
                            _errorMessage.value = storedProcedureResultCheckInResult.errorMessage
                            _status.value = Status.ERROR_MESSAGE
                        }
                    }
                }
            }
        }
    }
}
