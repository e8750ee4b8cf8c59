/*
 * Keeps one in-progress trailer check-in record in a local repository and submits it to a server
 * through stored-procedure calls. The callback methods do repository work on the Default
 * dispatcher and hand results back on Main. checkIn reads the current record and posts it through
 * the check-in procedure. If that returns no error message, it asks for ticket info with the same
 * driver identifiers. Results reach observers through the status, error message and ticket number
 * holders inherited from ITrailerCheckInVM.
 */
package com.syrimex.thehomedepot.model.viewmodels

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class TrailerCheckInVM(
    private val trailerCheckInRepository: ICheckInOrOutRepository<TrailerCheckIn>,
    val spRepository: IStoreProcedureRepository
) : ITrailerCheckInVM() {
    /**
     * The custom getter calls getCurrentOrCreate on each read, so every access gets a new Flow
     * rather than a cached one.
     */
    override val current: Flow<TrailerCheckIn?> get() =
        trailerCheckInRepository.getCurrentOrCreate()


    override fun newProcess(callback: (TrailerCheckIn) -> Unit) {
        Log.d(TAG, "newProcess()")
        viewModelScope.launch(Dispatchers.Default) {
            // Clearing first leaves getCurrentOrCreate with no existing record to return, so the
            // callback gets a fresh one.
            trailerCheckInRepository.deleteAll()
            // The `!!` throws inside the coroutine if the flow ends without a value or emits null,
            // and the callback is then never called.
            val trailerCheckIn = trailerCheckInRepository.getCurrentOrCreate().firstOrNull()!!
            // Switching to Main lets the callback touch UI state directly.
            withContext(Dispatchers.Main) {
                callback(trailerCheckIn)
            }
        }
    }


    override fun getCurrentSingle(callback: (TrailerCheckIn) -> Unit) {
        Log.d(TAG, "getCurrentSingle()")
        viewModelScope.launch(Dispatchers.Default) {
            val trailerCheckIn = trailerCheckInRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) {
                callback(trailerCheckIn)
            }
        }
    }

    override fun update(trailerCheckIn: TrailerCheckIn, callback: (() -> Unit)?) {
        Log.d(TAG, "update()")
        viewModelScope.launch(Dispatchers.Default) {
            trailerCheckInRepository.update(trailerCheckIn)
            withContext(Dispatchers.Main) {
                // The callback is optional and runs only after the repository update has finished.
                callback?.invoke()
            }
        }
    }


    override fun checkIn(serverUrl: String, encrypt: Boolean) {
        // LOADING is set right away on the calling thread, before the record is read.
        _status.value = ITrailerCheckInVM.Status.LOADING
        // The callback arrives on Main, and the inner launch keeps the status updates on
        // viewModelScope's main dispatcher.
        getCurrentSingle { trailer ->
            viewModelScope.launch {
                // Either the plain driver ID or the encrypted license is sent, never both
                val driverID = if(!encrypt) trailer.driverID else ""
                // With encrypt true, driverID is "" and the license is sent; with false, the
                // driver ID is sent and the license is "".
                val encryptLicense = if(encrypt) trailer.encryptLicense else ""
                spRepository.ptAYthd_HHTrailerCheckin(
                    serverUrl,
                    trailer.trailer,
                    trailer.carrier,
                    trailer.vendor,
                    trailer.liveLoad,
                    driverID,
                    trailer.state,
                    trailer.firstName,
                    trailer.lastName,
                    trailer.tractor,
                    trailer.loadStatus,
                    trailer.trailerType,
                    trailer.sealException,
                    trailer.expectedSeal,
                    trailer.newSeal,
                    trailer.actualSeal,
                    trailer.sealApproverName,
                    trailer.inspectionPoint,
                    trailer.damagedComments,
                    trailer.brokerCarrier,
                    trailer.pSAID,
                    trailer.pickUpTrailerNumber,
                    trailer.userName,
                    trailer.handheldName,
                    encryptLicense
                ).catch {
                    // catch handles only upstream failures: it reports NETWORK_ERROR and the flow
                    // completes without reaching collect.
                    _status.value = ITrailerCheckInVM.Status.NETWORK_ERROR
                }
                    .collect {
                        // A failure inside this collect block, such as a null result, is not
                        // handled by the catch above.
                        val prAYthdHHTrailerCheckin = it!!.asStoredProcResult()
                        if (prAYthdHHTrailerCheckin.errorMessage.isNotEmpty()) {
                            _errorMessage.value = prAYthdHHTrailerCheckin.errorMessage
                            _status.value = ITrailerCheckInVM.Status.ERROR_MESSAGE
                        } else {
                            // The ticket lookup reuses the same driverID and encryptLicense chosen
                            // above, so it asks about the identity that was just submitted.
                            spRepository.prAY_HHGetTicketInfo(
                                serverUrl,
                                "",
                                driverID,
                                trailer.state,
                                encryptLicense
                            )
                                .catch {
                                    _status.value =
                                        ITrailerCheckInVM.Status.NETWORK_ERROR
                                }
                                .collect {
                                    // Only a one-row result whose row has an error message counts
                                    // as an error; with two rows, the first ticket number is used
                                    // even if a row has error text.
                                    if (it.size == 1 && it.first()!!.errorMessage.isNotEmpty()) {
                                        _errorMessage.value = it.first()!!.errorMessage
                                        _status.value = ITrailerCheckInVM.Status.ERROR_MESSAGE
                                    } else {
                                        if (it.isNotEmpty()) {
                                            val first = it.firstOrNull()
                                            _ticketNumber.value = first!!.ticketNumber
                                            _status.value =
                                                ITrailerCheckInVM.Status.CHECK_IN_SUCCESS
                                        } else {
                                            // An empty result clears any earlier ticket number and
                                            // ends in UNKNOWN_ERROR.
                                            _ticketNumber.value = ""
                                            _status.value = ITrailerCheckInVM.Status.UNKNOWN_ERROR
                                        }
                                    }
                                }
                        }
                    }
            }
        }
    }

    companion object {
        private const val TAG = "TrailerCheckInVM"
    }
}
