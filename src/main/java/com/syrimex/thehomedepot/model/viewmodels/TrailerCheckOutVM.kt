/*
 * Keeps one trailer check-out record in a repository and posts its fields to a server stored
 * procedure. Repository work runs on Dispatchers.Default inside viewModelScope, and results go
 * back through callbacks on the Main dispatcher. checkOut reads the record through
 * getCurrentSingle, sends it, and moves _status from LOADING to a network error, check-out error
 * or success. newProcess deletes stored records first, so it hands back whatever
 * getCurrentOrCreate yields after that deletion.
 */
package com.syrimex.thehomedepot.model.viewmodels

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class TrailerCheckOutVM(
    private val trailerCheckOutRepository: ICheckInOrOutRepository<TrailerCheckOut>,
    private val spRepository: IStoreProcedureRepository
) : ITrailerCheckOutVM() {

    /**
     * The getter asks the repository on every access, so each read gets a flow straight from
     * getCurrentOrCreate.
     */
    override val current: Flow<TrailerCheckOut?> get() {
        return trailerCheckOutRepository.getCurrentOrCreate()
    }

    override fun newProcess(callback: (TrailerCheckOut) -> Unit) {
        Log.d(TAG, "newProcess()")
        viewModelScope.launch(Dispatchers.Default) {
            // Both calls run in one coroutine, so the read below starts only after deleteAll has
            // finished.
            trailerCheckOutRepository.deleteAll()
            // Only the first emission is taken, and the !! requires the flow to emit a non-null
            // record before it completes.
            val trailerCheckOut: TrailerCheckOut = trailerCheckOutRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) {
                callback(trailerCheckOut)
            }
        }
    }

    override fun getCurrentSingle(callback: (TrailerCheckOut) -> Unit) {
        Log.d(TAG, "getCurrentSingle()")
        viewModelScope.launch(Dispatchers.Default) {
            val trailerCheckOut: TrailerCheckOut = trailerCheckOutRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) {
                callback(trailerCheckOut)
            }
        }
    }

    override fun update(TrailerCheckOut: TrailerCheckOut, callback: (()->Unit)?) {
        Log.d(TAG, "update()")
        viewModelScope.launch(Dispatchers.Default) {
            trailerCheckOutRepository.update(TrailerCheckOut)
            withContext(Dispatchers.Main) {
                // A null callback means nothing runs on Main once the update finishes.
                callback?.invoke()
            }
        }
    }

    // Sends the current check-out record to the server and maps the stored procedure result to a status
    override fun checkOut(serverUrl: String, encrypt: Boolean) {
        // LOADING is set at once, before any background work, so observers see it even while the
        // record is still being read.
        _status.value = ITrailerCheckOutVM.Status.LOADING
        getCurrentSingle {
            // This launch has no dispatcher argument, so it uses viewModelScope's Main dispatcher,
            // and the _status and _errorMessage writes below happen on the main thread.
            viewModelScope.launch() {
                // The encrypt flag affects only driverID; every other field is sent as stored.
                val response = spRepository.ptAYthd_HHTrailerCheckOut(
                    serverUrl,
                    it.trailer,
                    it.carrier,
                    it.gatePass,
                    if (encrypt) THDCipher.encrypt(it.driverID) else it.driverID,
                    it.state,
                    it.firstName,
                    it.lastName,
                    it.tractor,
                    it.loadStatus,
                    it.sealException,
                    it.expectedSeal,
                    it.newSeal,
                    it.actualSeal,
                    it.sealApproverName,
                    it.pickUpApproverName,
                    it.inspectionPoint,
                    it.damagedComments,
                    it.checkDigit,
                    it.ibSpot,
                    it.overrideCheckDigit,
                    it.userName,
                    it.handheldName,
                    it.override
                )

                response
                    .catch {
                        _status.value = ITrailerCheckOutVM.Status.NETWORK_ERROR
                    }
                    .collect {
                        // An empty errorMessage counts as success, so a result with errorMessage
                        // "" gives CHECK_OUT_SUCCESS.
                        val checkOutResult = it!!.asStoredProcResult()
                        if (checkOutResult.errorMessage.isNotEmpty()) {
                            // The message is written before the status, so an observer reacting to
                            // CHECK_OUT_ERROR reads the new text.
                            _errorMessage.value = checkOutResult.errorMessage
                            _status.value = ITrailerCheckOutVM.Status.CHECK_OUT_ERROR
                        } else {
                            _status.value = ITrailerCheckOutVM.Status.CHECK_OUT_SUCCESS
                        }
                    }
            }
        }
    }

    companion object {
        private const val TAG = "TrailerCheckOutVM"
    }
}
