/*
 * Turns a check-digit validation result into the next gate-pass step by writing the view model's
 * status, error message and entered check digit. The emit method looks only at the first element
 * of the list. A lone element with a non-empty errorMessage shows that message. Otherwise its
 * errorCode selects a status, and the mapping depends on whether typeOptionMain is TRAILER_OUT or
 * BOBTAIL_OUT.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPValidateCheckDigit
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class ValidateCheckDigitCollector(
    private val vm: GatePassVM,
    private val checkDigit: String
) : FlowCollector<List<SPValidateCheckDigit>> {

    override suspend fun emit(value: List<SPValidateCheckDigit>) {
        val list = value

        // Only a one-element list counts as a server error; with two or more elements the first
        // one's errorMessage is ignored and its errorCode is used instead.
        if (list.size == 1 && list.first().errorMessage.isNotEmpty()) {
            vm._errorMessage.value = list.first().errorMessage
            vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
        } else if (list.isNotEmpty()) {
            val response = list.first()
            Log.d(GatePassVM.TAG, "chekDigit = ${response.errorCode}")

            // For any typeOptionMain other than these two, nothing is written, so the status keeps
            // its previous value.
            if (vm.typeOptionMain == BaseActivity.TypeOptionMain.TRAILER_OUT) {
                vm.checkDigit.value = checkDigit

                // An expected trailer always needs the entire trailer number
                if (response.errorCode == 0 && vm.isTrailerExpected()) {
                    // This changes the response object itself, so code 0 on an expected trailer
                    // reaches the when below as 2 and yields ENTIRE_TRAILER_NUMBER rather than
                    // PARTIAL_TRAILER_NUMBER.
                    response.errorCode = 2
                }

                when (response.errorCode) {
                    0 -> vm._status.value = IGatePassVM.Status.PARTIAL_TRAILER_NUMBER
                    1 -> vm._status.value = IGatePassVM.Status.PARKING_LOCATION
                    2 -> vm._status.value = IGatePassVM.Status.ENTIRE_TRAILER_NUMBER
                    else -> vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
                }
            } else if (vm.typeOptionMain == BaseActivity.TypeOptionMain.BOBTAIL_OUT) {
                vm.checkDigit.value = checkDigit
                when (response.errorCode) {
                    0 -> {
                        // The code is kept as the text "0" or "1" in overrideCheckDigit.
                        vm.overrideCheckDigit.value = "0"
                        vm._status.value = IGatePassVM.Status.SUMMARY_OUT
                    }
                    1 -> {
                        vm.overrideCheckDigit.value = "1"
                        vm._status.value = IGatePassVM.Status.PARKING_LOCATION
                    }
                    else -> vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
                }
            }
        } else {
            // An empty list has no code to map, so it is reported as UNKNOWN_ERROR.
            vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
        }
    }

}
