/*
 * Drives a bobtail check-in: it keeps one locally stored BobtailCheckIn record through the
 * check-in repository and, on check-in, sends it to the server through two stored-procedure calls.
 * Repository work runs on Dispatchers.Default inside viewModelScope, and callbacks are switched
 * back to Dispatchers.Main. checkIn reads the record through getCurrentSingle, registers it, and
 * asks for ticket info only if registration reported no error. Outcomes reach the UI through the
 * inherited _status, _errorMessage and _ticketNumber values, not through return values.
 */
package com.syrimex.thehomedepot.model.viewmodels

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.entities.StoredProcResult
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class BobtailCheckInVM(
    private val bobtailCheckInRepository: ICheckInOrOutRepository<BobtailCheckIn>,
    private val spRepository: IStoreProcedureRepository
) : IBobtailCheckInVM() {

    companion object {
        private const val TAG = "BobtailCheckInVM"
    }

    override val current: Flow<BobtailCheckIn?> get() = bobtailCheckInRepository.getCurrentOrCreate()

    override fun newProcess(callback: (BobtailCheckIn) -> Unit) {
        Log.d(TAG, "newProcess()")
        viewModelScope.launch(Dispatchers.Default) {
            bobtailCheckInRepository.deleteAll()
            // Because deleteAll ran first, getCurrentOrCreate here yields a newly created record;
            // only the first emission is taken.
            val item: BobtailCheckIn = bobtailCheckInRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) {
                callback(item)
            }
        }
    }

    override fun getCurrentSingle(callback: (BobtailCheckIn) -> Unit) {
        Log.d(TAG, "getCurrentSingle()")
        viewModelScope.launch(Dispatchers.Default) {
            // Takes one snapshot of the stored record, so the caller gets a plain value instead of
            // a live Flow.
            val item: BobtailCheckIn = bobtailCheckInRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) {
                callback(item)
            }
        }
    }

    /**
     * The callback is optional and, when given, runs on Main only after the repository update has
     * finished.
     */
    override fun update(bobtailCheckIn: BobtailCheckIn, callback: (() -> Unit)?) {
        Log.d(TAG, "update()")
        viewModelScope.launch(Dispatchers.Default) {
            bobtailCheckInRepository.update(bobtailCheckIn)
            withContext(Dispatchers.Main) {
                callback?.invoke()
            }
        }
    }

    /**
     * The encrypt flag picks exactly one of license or encryptLicense to send; the other goes as
     * an empty string.
     */
    override fun checkIn(serverUrl: String, encrypt: Boolean) {
        _status.value = Status.LOADING
        getCurrentSingle { item ->
            viewModelScope.launch {
                // Register the bobtail check-in, then fetch the ticket that it produced
                spRepository.ptAY_HHBobtailCheckin(
                    serverUrl = serverUrl,
                    pTransportCo = item.transport,
                    pLicense = if (!encrypt) item.license else "",
                    pState = item.state,
                    pFirstName = item.firstName,
                    pLastName = item.lastName,
                    pTractor = item.tractor,
                    pPickupTrailerNumber = item.pickUpTrailerNumber,
                    pUserName = item.userName,
                    pHandHeldName = item.handheldName,
                    pEncryptLicense = if (encrypt) item.encryptLicense else ""
                ).catch {
                    // A failed request stops here, so collect never runs and no ticket lookup
                    // happens.
                    _status.value = Status.NETWORK_ERROR
                }.collect { result ->
                    val previous: StoredProcResult = result!!.asStoredProcResult()
                    // A non-empty server error message ends the flow without fetching a ticket.
                    if (previous.errorMessage.isNotEmpty()) {
                        _errorMessage.value = previous.errorMessage
                        _status.value = Status.ERROR_MESSAGE
                    } else {
                        // Looks the ticket up by the same license or encrypted license and state,
                        // with an empty gate pass.
                        spRepository.prAY_HHGetTicketInfo(
                            serverUrl = serverUrl,
                            gatePass = "",
                            license = if (!encrypt) item.license else "",
                            state = item.state,
                            encryptLicense = if (encrypt) item.encryptLicense else ""
                        ).catch {
                            _status.value = Status.NETWORK_ERROR
                        }.collect { tickets ->
                            if (tickets.size == 1 && tickets.first()!!.errorMessage.isNotEmpty()) {
                                _errorMessage.value = tickets.first()!!.errorMessage
                                _status.value = Status.ERROR_MESSAGE
                            } else if (tickets.isNotEmpty()) {
                                _ticketNumber.value = tickets.first()!!.ticketNumber
                                _status.value = Status.CHECK_IN_SUCCESS
                            } else {
                                // An empty list clears any earlier ticket number before reporting
                                // UNKNOWN_ERROR.
                                _ticketNumber.value = ""
                                _status.value = Status.UNKNOWN_ERROR
                            }
                        }
                    }
                }
            }
        }
    }
}
