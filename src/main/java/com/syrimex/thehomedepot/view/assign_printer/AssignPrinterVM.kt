/*
 * Drives the printer-assignment screen for one handheld through the shared state inherited from
 * IAssignPrinterVM. loadPrinters asks the stored-procedure repository for the available printers
 * and publishes the list together with a found or not-found status. assignPrinter calls the
 * assignment procedure, and only when it returns no error message does it hand off to
 * savePrinterName. savePrinterName writes the name into the current auth settings and then reports
 * ASSIGNED_PRINTER. A failure in either repository flow sets NETWORK_ERROR instead.
 */
package com.syrimex.thehomedepot.view.assign_printer

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.asPrinters
import com.syrimex.thehomedepot.model.asStoredProcResult
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

class AssignPrinterVM(
    private val spRepository: IStoreProcedureRepository,
    private val authSettingsRepository: IAuthSettingsRepository
) : IAssignPrinterVM() {
    companion object {
        val TAG: String = AssignPrinterVM::class.java.simpleName
    }

    override fun loadPrinters(serverUrl: String, handHeldName: String) {
        // Resets the status before the request starts, so a result from an earlier call is not
        // shown while this one runs.
        _status.value = Status.INITIAL
        viewModelScope.launch {
            spRepository.prAY_HHGetPrinter(serverUrl, handHeldName)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                    // Clears the list on failure so printers from an earlier load stay out of
                    // view.
                    _printers.value = emptyList()
                }
                .collect { printers ->
                    Log.e(TAG, "$printers")
                    if (printers.isNotEmpty()) {
                        // The emptiness check runs on the raw response, and null entries are
                        // removed only here before conversion.
                        _printers.value = printers.filterNotNull().asPrinters()
                        _status.value = Status.FOUND_PRINTERS
                    } else {
                        _printers.value = emptyList()
                        _status.value = Status.NOT_FOUND_PRINTERS
                    }
                }
        }
    }

    override fun assignPrinter(serverUrl: String, printerName: String, handHeldName: String) {
        Log.d(TAG, "assignPrinter() printerName=$printerName, handHeldName=$handHeldName")
        // LOADING lasts until the procedure answers, and on success until the settings update
        // completes.
        _status.value = Status.LOADING
        viewModelScope.launch {
            spRepository.ptAY_ClientPrinterAssign(serverUrl, printerName, handHeldName)
                .catch {
                    _status.value = Status.NETWORK_ERROR
                }
                .collect {
                    val result = it!!.asStoredProcResult()
                    // An empty error message counts as success; any text is shown to the user and
                    // marks the printer as not assigned.
                    if (result.errorMessage.isNotEmpty()) {
                        _errorMessage.value = result.errorMessage
                        _status.value = Status.NOT_ASSIGNED_PRINTER
                    } else {
                        // Runs in a new coroutine, so ASSIGNED_PRINTER is set only after the
                        // settings are written, not when this call returns.
                        savePrinterName(printerName)
                    }
                }
        }
    }

    override fun savePrinterName(printerName: String) {
        Log.d(TAG, "savePrinterName() printerName=$printerName")
        viewModelScope.launch(Dispatchers.Default) {
            // Takes the first settings value from the flow, changes it in place and stores it back
            // with update.
            val settings = authSettingsRepository.getCurrent().firstOrNull()!!
            settings.printerName = printerName
            authSettingsRepository.update(settings)
            _status.value = Status.ASSIGNED_PRINTER
        }
    }
}
