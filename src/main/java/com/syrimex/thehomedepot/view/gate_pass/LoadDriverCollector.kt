/*
 * Copies the first ticket row of a driver lookup into the gate-pass view model and then sets the
 * next status. A single row with a non-blank error message becomes ERROR_MESSAGE, and an empty
 * list becomes EMPTY_RESULT. Otherwise, trailer-out and bobtail-out go to SUCCESS_GATE_PASS and
 * every other option type goes to SUMMARY_OUT.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPGetTicketInfo
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class LoadDriverCollector(private val vm: GatePassVM, private val encrypt: Boolean) : FlowCollector<List<SPGetTicketInfo>> {
  override suspend fun emit(value: List<SPGetTicketInfo>) {
    // Because of trim, a message of only spaces counts as blank, so that row is handled as data.
    // Two or more rows are always handled as data.
    if (value.size == 1 && value.first().errorMessage.trim().isNotEmpty()) {
      vm._errorMessage.value = value.first().errorMessage
      vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
    } else if (value.isNotEmpty()) {
      vm.ticketInfo.value = value.first()
      vm.gatePass.value = value.first().ticketNumber
      vm.tractorNumber.value = value.first().country
      vm.ticketNumber.value = value.first().ticketNumber
      vm.trailerOutNumber.value = value.first().trailerOut
      // The license is decrypted only when the collector was built with encrypt set. Otherwise it
      // is stored as received.
      vm.license.value = if (encrypt) {
        THDCipher.decrypt(value.first().license)
      } else {
        value.first().license
      }
      if (vm.typeOptionMain == BaseActivity.TypeOptionMain.TRAILER_OUT || vm.typeOptionMain == BaseActivity.TypeOptionMain.BOBTAIL_OUT) {
        vm._status.value = IGatePassVM.Status.SUCCESS_GATE_PASS
      } else {
        vm._status.value = IGatePassVM.Status.SUMMARY_OUT
      }
    } else {
      vm._status.value = IGatePassVM.Status.EMPTY_RESULT
    }
  }

}
