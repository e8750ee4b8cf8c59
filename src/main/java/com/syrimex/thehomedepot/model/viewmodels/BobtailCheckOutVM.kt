/*
 * Handles a bobtail check-out record: it reads or creates the current record through the
 * check-in/out repository, clears or updates it on a background dispatcher and returns results on
 * the main thread. checkOut sets a loading status, fetches the current record via
 * getCurrentSingle, then sends its fields to the stored-procedure repository. It maps the outcome
 * into the _status and _errorMessage state inherited from IBobtailCheckOutVM.
 */
package com.syrimex.thehomedepot.model.viewmodels

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.database.BobtailCheckOut
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckOutVM
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class BobtailCheckOutVM(
    private val bobtailCheckOutRepository: ICheckInOrOutRepository<BobtailCheckOut>,
    private val spRepository: IStoreProcedureRepository
):
    IBobtailCheckOutVM()
{
    companion object
    {
        private const val TAG = "BobtailCheckOutVM"
    }

    /**
     * Each read of this property calls getCurrentOrCreate again and returns that flow.
     */
    override val current: Flow<BobtailCheckOut?
    > get() = bobtailCheckOutRepository.getCurrentOrCreate()

    override fun newProcess(callback: (BobtailCheckOut) -> Unit)
    {
        Log.d( TAG, "newProcess()" )

        viewModelScope.launch(Dispatchers.Default) {
            // Deleting first means getCurrentOrCreate below has no stored record and returns a
            // newly created one for the new process.
            bobtailCheckOutRepository.deleteAll()
            // The non-null assertion expects the flow's first emission to be a record; an empty
            // flow or a null first value throws here.
            val bobtailCheckOut = bobtailCheckOutRepository.getCurrentOrCreate().firstOrNull()!!
            // Callbacks run on the main dispatcher, after the background work has finished.
            withContext(Dispatchers.Main) { callback(bobtailCheckOut) }
        }
    }

    override fun getCurrentSingle(callback: (BobtailCheckOut) -> Unit
    )
    {
        Log.d( TAG, "getCurrentSingle()" )

        viewModelScope.launch(Dispatchers.Default) {
            val bobtailCheckOut = bobtailCheckOutRepository.getCurrentOrCreate().firstOrNull()!!
            withContext(Dispatchers.Main) { callback(bobtailCheckOut) }
        }
    }

    override fun update(bobtailCheckOut: BobtailCheckOut, callback: (() -> Unit)?)
    {
        Log.d( TAG, "update()" )

        viewModelScope.launch(Dispatchers.Default) {
            bobtailCheckOutRepository.update(bobtailCheckOut)
            // The callback is optional and runs only after the repository update has returned.
            withContext(Dispatchers.Main) { callback?.invoke() }
        }
    }

    override fun checkOut(serverUrl: String, encrypt: Boolean)
    {
        // LOADING is set at once, before the background read of the current record starts.
        _status.value = IBobtailCheckOutVM.Status.LOADING

        getCurrentSingle { bobtailCheckOut ->
            viewModelScope.launch {
                // Only one form of the license is sent: with encrypt true the plain license is
                // empty and encryptLicense is passed, otherwise the reverse. Any exception in the
                // flow is caught and becomes NETWORK_ERROR.
                spRepository.ptAYthd_BobtailCheckout(serverUrl,
                                                     bobtailCheckOut.ticketNumber,
                                                     if( encrypt ) "" else bobtailCheckOut.license,
                                                     "","","",
                                                     bobtailCheckOut.tractor,
                                                     bobtailCheckOut.checkDigit,
                                                     bobtailCheckOut.ibSpot,
                                                     bobtailCheckOut.overrideCheckDigit,
                                                     bobtailCheckOut.userName,
                                                     if( !encrypt ) "" else bobtailCheckOut.encryptLicense)
                .catch { _status.value = IBobtailCheckOutVM.Status.NETWORK_ERROR }
                .collect { value ->

                    val result = value!!.asStoredProcResult()
                    // Success depends only on the error text: an empty errorMessage gives
                    // CHECK_OUT_SUCCESS, and any non-empty one gives CHECK_OUT_ERROR.
                    if (result.errorMessage.isNotEmpty())
                    {
                        // The message is stored before the status changes to CHECK_OUT_ERROR.
                        _errorMessage.value = result.errorMessage
                        _status.value = IBobtailCheckOutVM.Status.CHECK_OUT_ERROR
                    }
                    else
                        _status.value = IBobtailCheckOutVM.Status.CHECK_OUT_SUCCESS


                }
            }
        }
    }

}
