package com.syrimex.thehomedepot.view.gate_pass

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Each request sets the status to LOADING on the calling thread, then runs the repository flow in
 * viewModelScope, so it is cancelled when the ViewModel is cleared. Failures go to the matching
 * Error handler, but catch only sees upstream failures, so an exception thrown inside a result
 * handler is not routed there.
 */
class GatePassVM(private val spRepository: IStoreProcedureRepository) : IGatePassVM() {

    companion object {
        private const val TAG = "GatePassVM"
    }

    override fun loadGatePass(serverUrl: String, gatePass: String, encrypt: Boolean) {
        _status.value = Status.LOADING

        // The gate pass is always sent as given. Encrypt does not change this request and is only
        // passed on to the result handler.
        viewModelScope.launch {
            spRepository
                    .prAY_HHGetTicketInfo(serverUrl, gatePass, "", "", "")
                    .catch { exception -> loadGatePassError(exception) }
                    .collect { result -> loadGatePassResult(result, gatePass, encrypt) }
        }
    }

    override fun loadDriver(serverUrl: String, driverId: String, encrypt: Boolean) {
        _status.value = Status.LOADING

        viewModelScope.launch {
            // Exactly one driver slot is filled: the plain id when encrypt is false, or
            // THDCipher.encrypt(driverId) when it is true. The other slot stays empty.
            spRepository
                    .prAY_HHGetTicketInfo(
                            serverUrl,
                            "",
                            if (!encrypt) driverId else "",
                            "",
                            if (encrypt) THDCipher.encrypt(driverId) else ""
                    )
                    .catch { exception -> loadDriverError(exception) }
                    .collect { result -> loadDriverResult(result, encrypt) }
        }
    }

    override fun performCheckDigit(serverUrl: String, gatePass: String) {
        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                    .prAYthd_HHPerformCheckDigit(serverUrl, gatePass)
                    .catch { exception -> performCheckDigitError(exception) }
                    .collect { result -> performCheckDigitResult(result) }
        }
    }

    override fun overrideCheckDigit() {
        Log.d(TAG, "overrideCheckDigit()")

        // The flag is set before the status changes, so status observers already see "1".
        overrideCheckDigit.value = "1"

        // Any other option leaves the status unchanged. isTrailerExpected is true only when
        // trailerOut is empty, so a missing ticket or a null trailerOut leads to
        // PARTIAL_TRAILER_NUMBER.
        when (typeOptionMain) {
            BaseActivity.TypeOptionMain.TRAILER_OUT -> {
                if (isTrailerExpected()) _status.value = Status.ENTIRE_TRAILER_NUMBER
                else _status.value = Status.PARTIAL_TRAILER_NUMBER
            }

            BaseActivity.TypeOptionMain.BOBTAIL_OUT -> {
                _status.value = Status.SUMMARY_OUT
            }
        }
    }

    override fun validateCheckDigit(serverUrl: String, gatePass: String, checkDigit: String) {
        Log.d(TAG, "validateCheckDigit() gatePass=$gatePass, checkDigit=$checkDigit")

        _status.value = Status.LOADING

        // The same procedure serves the check digit and the IB parking location. Here the parking
        // location argument is left empty.
        viewModelScope.launch {
            spRepository
                    .prAYthd_ValidateCheckDigit(serverUrl, gatePass, checkDigit, "")
                    .catch { exception -> validateCheckDigitError(exception) }
                    .collect { result -> validateCheckDigitResult(result, checkDigit) }
        }
    }

    override fun validateIBParkingLocation(serverUrl: String, gatePass: String, ibParkingLocation: String) {
        Log.d(TAG, "validateIBParkingLocation() gatePass=$gatePass, ibParkingLocation=$ibParkingLocation")

        _status.value = Status.LOADING

        // This is the reverse of validateCheckDigit: the check digit argument is left empty.
        viewModelScope.launch {
            spRepository
                    .prAYthd_ValidateCheckDigit(serverUrl, gatePass,"", ibParkingLocation)
                    .catch { exception -> validateIBParkingLocationError(exception) }
                    .collect { result -> validateIBParkingLocationResult(result, ibParkingLocation) }
        }
    }

    override fun loadTrailerNumber(serverUrl: String, trailerNumber: String) {
        Log.d(TAG, "loadTrailerNumber() trailerNumber=$trailerNumber")

        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                    .prAY_HHGetTrailerNumber(serverUrl, trailerNumber)
                    .catch { exception -> loadTrailerNumberError(exception) }
                    .collect { result -> loadTrailerNumberResult(result) }
        }
    }

    override fun loadTrailerPassMatch(serverUrl: String, gatePass: String, prefix: String) {
        Log.d(TAG, "loadTrailerPassMatch() gatePass:$gatePass, prefix:$prefix")

        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                    .prAY_HHGetTrailerPassMatch(serverUrl, gatePass, prefix)
                    .catch { exception -> loadTrailerPassMatchError(exception) }
                    .collect { result -> loadTrailerPassMatchResult(result) }
        }
    }

    override fun validateTrailerOut(serverUrl: String, gatePass: String, trailerNumber: String) {
        Log.d(TAG, "validateTrailerOut() gatePass=$gatePass, trailerNumber=$trailerNumber")

        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                    .prAY_HHValidateTrailerCheckOut(serverUrl, gatePass, trailerNumber)
                    .catch { exception -> validateTrailerOutError(exception) }
                    .collect { result -> validateTrailerOutResult(result, trailerNumber) }
        }
    }

    override fun validateFrt(serverUrl: String, trailerNumber: String, frtBillNumber: String) {
        Log.d(TAG, "validateFrt() trailerNumber=$trailerNumber, frtBillNumber=$frtBillNumber")

        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                    .prAY_HHTrailerOutBOLMatch(serverUrl, trailerNumber, frtBillNumber)
                    .catch { exception -> validateFrtError(exception) }
                    .collect { result -> validateFrtResult(result) }
        }
    }

    /**
     * gatePass and trailerOutNumber must already hold values, or the !! in the reused call throws.
     */
    override fun validateApprovalId(serverUrl: String, approvalId: String) {
        Log.d(TAG, "validateApprovalId() approvalId=$approvalId")

        // The approval id is stored before the trailer-out check is started.
        this.approvalId.value = approvalId

        // we re use validate Trailer Out function
        // to check approval id number
        validateTrailerOut(serverUrl, this.gatePass.value!!, trailerOutNumber.value!!)
    }

    // region Override
    override fun isTrailerExpected(): Boolean = ticketInfo.value?.trailerOut?.length == 0
    // endregion

}
