/*
 * Abstract base view model for a seal check screen. Subclasses supply the network work of loading
 * seal options, checking the seal exception flow and checking an approver id. This class holds the
 * Compose input fields and the status flow they share. Subclasses report progress by writing
 * _status, which the UI reads through status.
 */
package com.syrimex.thehomedepot.view.seal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.repositories.SPGetSealExceptionFlow
import com.syrimex.thehomedepot.model.repositories.SPGetSealExceptionForCheckInAndOut
import com.syrimex.thehomedepot.view.BaseActivity

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class ISealVM : ViewModel() {
    abstract fun loadSealOptions(serverUrl: String)

    /**
     * handleException defaults to false and listTokenNames to an empty list, so callers can pass
     * only the server URL and the selected option.
     */
    abstract fun checkSealExceptionFlow(
        serverUrl: String,
        sealOption: String,
        handleException: Boolean = false,
        listTokenNames: List<TokenName> = listOf()
    )

    abstract fun checkApproverId(serverUrl: String, approverId: String)

    val expectedSeal: MutableState<String> = mutableStateOf("")
    val actualSeal: MutableState<String> = mutableStateOf("")
    val newSeal: MutableState<String> = mutableStateOf("")
    val approverId: MutableState<String> = mutableStateOf("")
    val trailerOut: MutableState<String> = mutableStateOf("")
    var sealOptionSelected: MutableState<String> = mutableStateOf("")
    var sealOptionVerify: MutableState<String> = mutableStateOf("")

    /**
     * Starts as null and is also reachable through getSealInfo and setSealInfo.
     */
    internal var sealInfo: SPGetSealExceptionFlow? = null
    fun getSealInfo() = sealInfo
    fun setSealInfo(value: SPGetSealExceptionFlow?) { this.sealInfo = value }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var typeOptionMain: BaseActivity.TypeOptionMain

    // flujo de datos principal para esta classe
    protected val _status = MutableStateFlow(Status.INITIAL)
    /**
     * Read-only view of _status, so only the class and its subclasses can change it; it starts at
     * INITIAL.
     */
    val status: StateFlow<Status> = _status
    enum class Status{
        INITIAL,
        LOADING_OPTIONS,
        OPTIONS_LOADED,
        LOADING_SEAL,
        LOADING_APPROVER_ID,
        SEAL_LOADED,
        SEAL_LOADED_FOR_HANDLE_EXCEPTION,
        INSPECTION,
        NETWORK_ERROR,
        UNKNOWN_ERROR,
        VALID_APPROVER_FOR_EXCEPTION,
        NO_VALID_APPROVER_FOR_EXCEPTION
    }

    /**
     * tokenName holds the display text of each option, such as "Seal OK", rather than the enum
     * constant's name.
     */
    enum class SealOption(val tokenName: String) {
        SEAL_OK("Seal OK"),
        WRONG("Wrong Seal")
    }
    var sealOptionList: MutableState<List<SPGetSealExceptionForCheckInAndOut>> = mutableStateOf(listOf<SPGetSealExceptionForCheckInAndOut>())

}
