/*
 * Turns the first row of a check-digit result into the next gate-pass status on the view model,
 * using separate code tables for trailer-out and bobtail-out. An empty result becomes
 * UNKNOWN_ERROR, and any other option type leaves the status unchanged.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPPerformCheckDigit
import com.syrimex.thehomedepot.utils.logs.Log
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class CheckDigitCollector(private val vm: GatePassVM) : FlowCollector<List<SPPerformCheckDigit>> {
  override suspend fun emit(value: List<SPPerformCheckDigit>) {
    if (value.isNotEmpty()) {
      // Only the first row is read, and any further rows are ignored.
      val data = value.first()
      when (vm.typeOptionMain) {
        BaseActivity.TypeOptionMain.TRAILER_OUT -> {
          // A partial match on an expected trailer asks for the entire trailer number
          if (data.errorCode == 1 && vm.isTrailerExpected()) {
            // This changes the row object itself, so code that holds the same row afterwards also
            // sees 2. The when below then picks ENTIRE_TRAILER_NUMBER, not PARTIAL_TRAILER_NUMBER.
            data.errorCode = 2
          }
          Log.d(GatePassVM.TAG, "chekDigit = ${data.errorCode}")
          when (data.errorCode) {
            0 -> vm._status.value = IGatePassVM.Status.IB_CHECK_DIGIT
            1 -> vm._status.value = IGatePassVM.Status.PARTIAL_TRAILER_NUMBER
            2 -> vm._status.value = IGatePassVM.Status.ENTIRE_TRAILER_NUMBER
            else -> {
              vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
            }
          }
        }
        BaseActivity.TypeOptionMain.BOBTAIL_OUT -> {
          // In bobtail-out, code 1 leads straight to SUMMARY_OUT. Any code other than 0 or 1 falls
          // to UNKNOWN_ERROR.
          when (data.errorCode) {
            0 -> vm._status.value = IGatePassVM.Status.IB_CHECK_DIGIT
            1 -> vm._status.value = IGatePassVM.Status.SUMMARY_OUT
            else -> {
              vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
            }
          }
        }
        else -> {
        }
      }
    } else {
      vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
    }
  }
}
