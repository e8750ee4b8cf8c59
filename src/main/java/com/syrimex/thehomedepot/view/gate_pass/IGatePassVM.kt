/*
 * Defines the shared state and operations of the gate pass screen's view model as an abstract
 * ViewModel. Progress and outcome are published through a status StateFlow and an error message
 * StateFlow. Form values and loaded ticket and trailer data live in Compose MutableState holders
 * that the UI can read and write directly. The abstract load and validate methods take a server
 * URL plus the user's input, and subclasses supply their bodies.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.repositories.SPGetTicketInfo
import com.syrimex.thehomedepot.model.repositories.SPTrailerNumber
import com.syrimex.thehomedepot.view.BaseActivity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class IGatePassVM : ViewModel(){
    /**
     * These are the screen states that status can hold, and INITIAL is the value it starts with.
     */
    enum class Status {
        INITIAL,
        LOADING,
        NETWORK_ERROR,
        SUCCESS_GATE_PASS,
        ENTIRE_TRAILER_NUMBER,
        PARTIAL_TRAILER_NUMBER,
        IB_CHECK_DIGIT,
        PARKING_LOCATION,
        MULTI_TRAILER_PASS,
        SINGLE_TRAILER_PASS,
        VALIDATE_FRT_BILL,
        INSPECTION,
        FRT_BILL_NUMBER_MATCH,
        SUMMARY_OUT,
        UNKNOWN_ERROR,
        EMPTY_RESULT,
        ERROR_MESSAGE
    }

    /**
     * Internal visibility lets code in the same module write the status, while other modules only
     * see the read-only flow below.
     */
    internal val _status : MutableStateFlow<Status> = MutableStateFlow(Status.INITIAL)
    /**
     * Read-only view; the view model and its result handlers change the status.
     */
    val status : StateFlow<Status> = _status

    /**
     * The error message starts as an empty string; a MutableStateFlow only emits when the new
     * value differs, so setting the same message twice does not notify collectors.
     */
    internal val _errorMessage = MutableStateFlow("")
    val errorMessage : StateFlow<String> = _errorMessage

    /**
     * These form fields are Compose state, so any composable that reads them recomposes when they
     * change; each starts empty.
     */
    val gatePass: MutableState<String> = mutableStateOf("")
    val tractorNumber: MutableState<String> = mutableStateOf("")
    val trailerOutNumber: MutableState<String> = mutableStateOf("")
    val ticketNumber: MutableState<String> = mutableStateOf("")
    val license: MutableState<String> = mutableStateOf("")
    val loadStatus: MutableState<String> = mutableStateOf("")
    val overrideCheckDigit: MutableState<String> = mutableStateOf("")
    val ibParkingLocation: MutableState<String> = mutableStateOf("")
    val approvalId: MutableState<String> = mutableStateOf("")
    val checkDigit: MutableState<String> = mutableStateOf("")
    /**
     * This is a plain var rather than Compose state, so assigning it triggers no recomposition,
     * and it stays null until set.
     */
    var typeOptionMain: BaseActivity.TypeOptionMain? = null
    val ticketInfo: MutableState<SPGetTicketInfo?> = mutableStateOf<SPGetTicketInfo?>(null)
    /**
     * The holder is typed as a read-only List, so updates must assign a new list for Compose to
     * see the change.
     */
    val trailers: MutableState<List<SPTrailerNumber>> = mutableStateOf<List<SPTrailerNumber>>(emptyList())

    abstract fun validateIBParkingLocation(serverUrl:String, gatePass:String, ibParkingLocation: String)
    abstract fun overrideCheckDigit()
    /**
     * This check takes no parameters, so a subclass must answer from state it already holds.
     */
    internal abstract fun isTrailerExpected(): Boolean
    abstract fun loadGatePass(serverUrl:String, gatePass: String, encrypt: Boolean)
    abstract fun loadTrailerPassMatch(serverUrl:String, gatePass:String, prefix: String)
    abstract fun loadDriver(serverUrl:String, driverId: String, encrypt: Boolean)
    abstract fun loadTrailerNumber(serverUrl:String, trailerNumber: String)
    abstract fun validateFrt(serverUrl:String, trailerNumber:String, frtBillNumber: String)
    abstract fun validateApprovalId(serverUrl:String, approvalId: String)
    abstract fun validateTrailerOut(serverUrl:String, gatePass: String, trailerNumber: String)
    abstract fun validateCheckDigit(serverUrl:String, gatePass:String, checkDigit: String)
    abstract fun performCheckDigit(serverUrl:String, gatePass: String)
}
