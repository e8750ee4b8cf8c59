/*
 * Keeps one current other-check-out record and sends it to a server stored procedure. Record reads
 * and writes go through the check-in/out repository on Dispatchers.Default, and results reach
 * callers through callbacks switched to the main thread. checkOut chains getCurrentSingle into the
 * stored-procedure call and reports progress through _status, moving from LOADING to
 * NETWORK_ERROR, CHECK_OUT_ERROR or CHECK_OUT_SUCCESS.
 */
package com.syrimex.thehomedepot.model.viewmodels

import androidx.lifecycle.viewModelScope

import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.database.OtherCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckOutVM
import com.syrimex.thehomedepot.utils.logs.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class OtherCheckOutVM(
    private val otherCheckOutRepository: ICheckInOrOutRepository<OtherCheckOut>,
    private val spRepository: IStoreProcedureRepository
) : IOtherCheckOutVM() {
    /**
     * Declared as a getter, so each read builds a new flow from the repository instead of reusing
     * one.
     */
    override val current: Flow<OtherCheckOut?> get() = otherCheckOutRepository.getCurrentOrCreate()

    override fun newProcess(callback: (OtherCheckOut) -> Unit) {
        Log.d(TAG, "newProcess()")
        viewModelScope.launch(Dispatchers.Default) {
            // Clearing first means the lookup below runs against an empty repository, so the
            // callback gets the record returned at that point rather than an older one.
            otherCheckOutRepository.deleteAll()
            // firstOrNull()!! throws if the flow completes without emitting or emits null.
            val otherCheckOut = otherCheckOutRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) { callback(otherCheckOut) }
        }
    }

    override fun getCurrentSingle(callback: (OtherCheckOut) -> Unit) {
        Log.d(TAG, "getCurrentSingle()")
        viewModelScope.launch(Dispatchers.Default) {
            val otherCheckOut = otherCheckOutRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) { callback(otherCheckOut) }
        }
    }

    /**
     * A null callback skips notification, but the update still runs.
     */
    override fun update(otherCheckOut: OtherCheckOut, callback: (() -> Unit)?) {
        Log.d(TAG, "update()")
        viewModelScope.launch(Dispatchers.Default) {
            otherCheckOutRepository.update(otherCheckOut)
            withContext(Dispatchers.Main) {
                callback?.invoke()
            }
        }
    }

    override fun checkOut(serverUrl: String, encrypt: Boolean) {
        _status.value = IOtherCheckOutVM.Status.LOADING
        // The inner launch uses viewModelScope's default main dispatcher, so _status and
        // _errorMessage are written on the main thread.
        getCurrentSingle { otherCheckOut ->
            viewModelScope.launch {
                // Only one of the plain or encrypted license is sent, depending on [encrypt]
                spRepository.ptAY_HHOtherCheckOut(
                    serverUrl,
                    otherCheckOut.ticketNumber,
                    if (!encrypt) otherCheckOut.license else "",
                    otherCheckOut.state,
                    otherCheckOut.userName,
                    if (encrypt) otherCheckOut.encryptLicense else ""
                ).catch {
                    // An upstream failure ends the flow here, leaving NETWORK_ERROR as the final
                    // status.
                    _status.value = IOtherCheckOutVM.Status.NETWORK_ERROR
                }.collect { value ->
                    val result = value!!.asStoredProcResult()
                    // A non-empty errorMessage marks a rejected check-out even though the call
                    // itself returned; an empty one counts as success.
                    if (result.errorMessage.isNotEmpty()) {
                        _errorMessage.value = result.errorMessage
                        _status.value = IOtherCheckOutVM.Status.CHECK_OUT_ERROR
                    } else {
                        _status.value = IOtherCheckOutVM.Status.CHECK_OUT_SUCCESS
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "OtherCheckOutVM"
    }
}
