/*
 * Backs the gate-pass check-out screens. Each network operation sets status to LOADING and then,
 * in a viewModelScope coroutine, calls one stored-procedure repository method, drops null rows
 * from each emitted list, sends exceptions to an operation-specific error handler and passes
 * results to an operation-specific collector built with this view model. Results and screen
 * changes flow through status and fields inherited from IGatePassVM. validateApprovalId reads
 * gatePass and trailerOutNumber with !!, so both must already hold values when it is called.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.lifecycle.viewModelScope
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The repository is the only data source, and every request goes to the serverUrl the caller
 * passes in.
 */
class GatePassVM(private val spRepository: IStoreProcedureRepository) : IGatePassVM() {

    companion object {
        internal const val TAG = "GatePassVM"
    }

    /**
     * The gate pass fills the first procedure slot, and the other three slots are sent empty. The
     * encrypt flag does not change this request. It is only handed to LoadGatePassCollector.
     */
    override fun loadGatePass(serverUrl: String, gatePass: String, encrypt: Boolean) {
        _status.value = Status.LOADING

        // The catch handler receives the flow's collector together with the exception. Because
        // catch sits after map, it also receives errors thrown while filtering.
        viewModelScope.launch {
            spRepository
                    .prAY_HHGetTicketInfo(serverUrl, gatePass, "", "", "")
                    .map { it.filterNotNull() }
                    .catch { exception -> handleLoadGatePassError(this, exception) }
                    .collect(LoadGatePassCollector(this@GatePassVM, gatePass, encrypt))
        }
    }

    override fun loadDriver(serverUrl: String, driverId: String, encrypt: Boolean) {
        _status.value = Status.LOADING

        viewModelScope.launch {
            // Only one slot carries the driver id. Example: driverId "123" with encrypt=false
            // sends ("", "123", "", ""). With encrypt=true, the third slot is empty and the fifth
            // holds THDCipher.encrypt("123").
            spRepository
                    .prAY_HHGetTicketInfo(
                            serverUrl,
                            "",
                            if (!encrypt) driverId else "",
                            "",
                            if (encrypt) THDCipher.encrypt(driverId) else ""
                    )
                    .map { it.filterNotNull() }
                    .catch { exception -> handleLoadDriverError(this, exception) }
                    .collect(LoadDriverCollector(this@GatePassVM, encrypt))
        }
    }

    /**
     * The collector gets no copy of gatePass and is constructed from the view model alone.
     */
    override fun performCheckDigit(serverUrl: String, gatePass: String) {
        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                    .prAYthd_HHPerformCheckDigit(serverUrl, gatePass)
                    .map { it.filterNotNull() }
                    .catch { exception -> handlePerformCheckDigitError(this, exception) }
                    .collect(CheckDigitCollector(this@GatePassVM))
        }
    }

    /**
     * Runs synchronously and makes no server call. It sets the flag and moves status directly.
     */
    override fun overrideCheckDigit() {
        Log.d(TAG, "overrideCheckDigit()")

        overrideCheckDigit.value = "1"

        // For TRAILER_OUT, isTrailerExpected is true only when the ticket's trailerOut is an empty
        // string. A null ticketInfo or a null trailerOut compares null with 0 and selects
        // PARTIAL_TRAILER_NUMBER. Option types other than the two listed leave status at its
        // current value.
        when (typeOptionMain) {
            BaseActivity.TypeOptionMain.TRAILER_OUT -> {
                if (isTrailerExpected()) _status.value = Status.ENTIRE_TRAILER_NUMBER
                else _status.value = Status.PARTIAL_TRAILER_NUMBER
            }

            BaseActivity.TypeOptionMain.BOBTAIL_OUT -> {
                _status.value = Status.SUMMARY_OUT
            }

            else -> {}
        }
    }

    override fun validateCheckDigit(serverUrl: String, gatePass: String, checkDigit: String) {
        Log.d(TAG, "validateCheckDigit() gatePass=$gatePass, checkDigit=$checkDigit")

        _status.value = Status.LOADING

        // The entered checkDigit is given to the collector along with the request, so its result
        // handling can use the value that was sent.
        viewModelScope.launch {
            spRepository
                    .prAYthd_ValidateCheckDigit(serverUrl, gatePass, checkDigit, "")
                    .map { it.filterNotNull() }
                    .catch { exception -> ValidateCheckDigitErrorHandler(this@GatePassVM)(this, exception) }
                    .collect(ValidateCheckDigitCollector(this@GatePassVM, checkDigit))
        }
    }

    override fun validateIBParkingLocation(serverUrl: String, gatePass: String, ibParkingLocation: String) {
        Log.d(TAG, "validateIBParkingLocation() gatePass=$gatePass, ibParkingLocation=$ibParkingLocation")

        _status.value = Status.LOADING

        viewModelScope.launch {
            // Uses the same procedure as validateCheckDigit. The parking location goes in the
            // fourth slot and the check digit slot is sent empty, which mirrors
            // validateCheckDigit.
            spRepository
                    .prAYthd_ValidateCheckDigit(serverUrl, gatePass,"", ibParkingLocation)
                    .map { it.filterNotNull() }
                    .catch { exception -> ValidateIbParkingLocationErrorHandler(this@GatePassVM)(this, exception) }
                    .collect(ValidateIbParkingLocationCollector(this@GatePassVM, ibParkingLocation))
        }
    }

    override fun loadTrailerNumber(serverUrl: String, trailerNumber: String) {
        Log.d(TAG, "loadTrailerNumber() trailerNumber=$trailerNumber")

        _status.value = Status.LOADING

        // Unlike the gate-pass lookups, this call takes only the trailer number.
        viewModelScope.launch {
            spRepository
                    .prAY_HHGetTrailerNumber(serverUrl, trailerNumber)
                    .map { it.filterNotNull() }
                    .catch { exception -> handleLoadTrailerNumberError(this, exception) }
                    .collect(TrailerNumberCollector(this@GatePassVM))
        }
    }

    override fun loadTrailerPassMatch(serverUrl: String, gatePass: String, prefix: String) {
        Log.d(TAG, "loadTrailerPassMatch() gatePass:$gatePass, prefix:$prefix")

        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                    .prAY_HHGetTrailerPassMatch(serverUrl, gatePass, prefix)
                    .map { it.filterNotNull() }
                    .catch { exception -> handleTrailerPassMatchError(this, exception) }
                    .collect(TrailerPassMatchCollector(this@GatePassVM))
        }
    }

    /**
     * The trailerNumber is passed to both the request and ValidateTrailerOutCollector.
     */
    override fun validateTrailerOut(serverUrl: String, gatePass: String, trailerNumber: String) {
        Log.d(TAG, "validateTrailerOut() gatePass=$gatePass, trailerNumber=$trailerNumber")

        _status.value = Status.LOADING

        viewModelScope.launch {
            spRepository
                    .prAY_HHValidateTrailerCheckOut(serverUrl, gatePass, trailerNumber)
                    .map { it.filterNotNull() }
                    .catch { exception -> ValidateTrailerOutErrorHandler(this@GatePassVM)(this, exception) }
                    .collect(ValidateTrailerOutCollector(this@GatePassVM, trailerNumber))
        }
    }

    override fun validateFrt(serverUrl: String, trailerNumber: String, frtBillNumber: String) {
        Log.d(TAG, "validateFrt() trailerNumber=$trailerNumber, frtBillNumber=$frtBillNumber")

        _status.value = Status.LOADING

        // Matches a trailer number against a freight bill number. The collector receives only the
        // view model.
        viewModelScope.launch {
            spRepository
                    .prAY_HHTrailerOutBOLMatch(serverUrl, trailerNumber, frtBillNumber)
                    .map { it.filterNotNull() }
                    .catch { exception -> ValidateFrtErrorHandler(this@GatePassVM)(this, exception) }
                    .collect(ValidateFrtCollector(this@GatePassVM))
        }
    }

    /**
     * The approval id is not sent as a request argument.
     */
    override fun validateApprovalId(serverUrl: String, approvalId: String) {
        Log.d(TAG, "validateApprovalId() approvalId=$approvalId")

        // Stored before the call. The trailer-out request that follows sends only gatePass and
        // trailerOutNumber, and both are dereferenced with !!, so a null value in either field
        // throws before any request starts.
        this.approvalId.value = approvalId

        // we re use validate Trailer Out function
        // to check approval id number
        validateTrailerOut(serverUrl, this.gatePass.value!!, trailerOutNumber.value!!)
    }

    // region Override
    override fun isTrailerExpected(): Boolean = ticketInfo.value?.trailerOut?.length == 0
    // endregion

}
