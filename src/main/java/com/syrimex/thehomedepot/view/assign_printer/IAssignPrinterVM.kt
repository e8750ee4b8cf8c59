/*
 * Declares the contract for the printer-assignment ViewModel and the observable state it exposes.
 * Subclasses write to the protected underscore holders, and screens read them only through the
 * read-only status, errorMessage and printers views. The first two are StateFlows and the printer
 * list is Compose State.
 */
package com.syrimex.thehomedepot.view.assign_printer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.entities.Printer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IAssignPrinterVM : ViewModel() {

    enum class Status {
        INITIAL, LOADING, NETWORK_ERROR,
        FOUND_PRINTERS, NOT_FOUND_PRINTERS,
        ASSIGNED_PRINTER, NOT_ASSIGNED_PRINTER
    }

    /**
     * The empty default lets callers omit the handheld name.
     */
    abstract fun loadPrinters(serverUrl: String, handHeldName: String = "")
    abstract fun assignPrinter(serverUrl: String, printerName: String, handHeldName: String)
    protected abstract fun savePrinterName(printerName: String)

    protected val _status = MutableStateFlow(Status.INITIAL)
    val status: StateFlow<Status> get() = _status

    protected val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> get() = _errorMessage

    protected val _printers = mutableStateOf(emptyList<Printer>())
    val printers: State<List<Printer>> get() = _printers
}
