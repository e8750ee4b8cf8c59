/*
 * Fills the view model from the first ticket row of a typed gate-pass lookup and then picks the
 * next status. Unlike the driver lookup, it stores the gate pass given to the constructor, not a
 * value from the row. Only OTHER_OUT leads to SUMMARY_OUT.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPGetTicketInfo
import com.syrimex.thehomedepot.utils.THDCipher
import com.syrimex.thehomedepot.view.BaseActivity
import kotlinx.coroutines.flow.FlowCollector

class LoadGatePassCollector(private val vm: GatePassVM, private val gatePass: String, private val encrypt: Boolean) : FlowCollector<List<SPGetTicketInfo>> {
  override suspend fun emit(value: List<SPGetTicketInfo>) {
    // With two or more rows, the list is always handled as data, even if the first row carries an
    // error message.
    if (value.size == 1 && value.first().errorMessage.trim().isNotEmpty()) {
      vm._errorMessage.value = value.first().errorMessage
      vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
    } else if (value.isNotEmpty()) {
      vm.ticketInfo.value = value.first()
      vm.gatePass.value = gatePass
      vm.tractorNumber.value = value.first().country
      vm.ticketNumber.value = value.first().ticketNumber
      vm.trailerOutNumber.value = value.first().trailerOut
      vm.license.value = if (encrypt) THDCipher.decrypt(value.first().license) else value.first().license

      // For option types other than the three named here, the fields are filled but no status
      // change is signalled.
      when (vm.typeOptionMain) {
        BaseActivity.TypeOptionMain.TRAILER_OUT, BaseActivity.TypeOptionMain.BOBTAIL_OUT -> vm._status.value = IGatePassVM.Status.SUCCESS_GATE_PASS
        BaseActivity.TypeOptionMain.OTHER_OUT -> vm._status.value = IGatePassVM.Status.SUMMARY_OUT
        else -> {
        }
      }
    } else {
      vm._status.value = IGatePassVM.Status.EMPTY_RESULT
    }
  }
}
