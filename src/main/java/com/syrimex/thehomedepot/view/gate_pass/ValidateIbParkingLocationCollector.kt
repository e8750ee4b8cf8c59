/*
 * Checks an inbound parking location against the validation result and sets the next gate-pass
 * status. The same result type and first-element rule as the check-digit step are used, with a
 * different code mapping. On TRAILER_OUT, code 1 is not mapped and ends in UNKNOWN_ERROR. On
 * BOBTAIL_OUT, every nonzero code becomes a fixed invalid-location message. An empty list also
 * gets that message and not UNKNOWN_ERROR.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPValidateCheckDigit
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class ValidateIbParkingLocationCollector(
    private val vm: GatePassVM,
    private val ibParkingLocation: String
) : FlowCollector<List<SPValidateCheckDigit>> {

    override suspend fun emit(value: List<SPValidateCheckDigit>) {
        val list = value

        if (list.size == 1 && list.first().errorMessage.isNotEmpty()) {
            vm._errorMessage.value = list.first().errorMessage
            vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
        } else if (list.isNotEmpty()) {
            val response = list.first()
            Log.d(GatePassVM.TAG, "chekDigit = ${response.errorCode}")

            if (vm.typeOptionMain == BaseActivity.TypeOptionMain.TRAILER_OUT) {
                // The location is stored before its code is checked, so it stays set even when the
                // result is UNKNOWN_ERROR.
                vm.ibParkingLocation.value = ibParkingLocation

                // An expected trailer always needs the entire trailer number
                if (response.errorCode == 0 && vm.isTrailerExpected()) {
                    // For example, code 0 on an expected trailer becomes 2 on the response object
                    // and gives ENTIRE_TRAILER_NUMBER.
                    response.errorCode = 2
                }

                when (response.errorCode) {
                    0 -> vm._status.value = IGatePassVM.Status.PARTIAL_TRAILER_NUMBER
                    2 -> vm._status.value = IGatePassVM.Status.ENTIRE_TRAILER_NUMBER
                    else -> vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
                }
            } else if (vm.typeOptionMain == BaseActivity.TypeOptionMain.BOBTAIL_OUT) {
                vm.ibParkingLocation.value = ibParkingLocation
                when (response.errorCode) {
                    0 -> vm._status.value = IGatePassVM.Status.SUMMARY_OUT
                    else -> {
                        // Any code other than 0, including 1, is reported with this fixed text and
                        // not with a server message.
                        vm._errorMessage.value = "INVALID PARKING LOCATION – NOT IN SYSTEM"
                        vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
                    }
                }
            }
        } else {
            // An empty result is taken to mean that the location is unknown.
            vm._errorMessage.value = "INVALID PARKING LOCATION – NOT IN SYSTEM"
            vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
        }
    }

}
