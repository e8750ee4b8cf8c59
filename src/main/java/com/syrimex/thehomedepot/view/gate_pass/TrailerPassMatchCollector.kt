/*
 * Compares the first trailer-pass match row with the trailer expected on the loaded ticket. The
 * result routes to freight-bill validation, inspection or a mismatch error.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPTrailerPassMatch
import kotlinx.coroutines.flow.FlowCollector

class TrailerPassMatchCollector(private val vm: GatePassVM) : FlowCollector<List<SPTrailerPassMatch>> {
  override suspend fun emit(value: List<SPTrailerPassMatch>) {
    if (value.isNotEmpty()) {
      val data = value.first()
      // Unlike the ticket collectors, this check does not trim, so a message of only spaces counts
      // as an error.
      if (value.size == 1 && data.errorMessage.isNotEmpty()) {
        vm._errorMessage.value = data.errorMessage
        vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
      } else {
        vm.loadStatus.value = data.loadStatus
        // The comparison ignores case, so "abc1" equals "ABC1". When no ticket is loaded, the
        // expected value is null and never matches a non-null trailer id.
        if (data.trailerId.equals(vm.ticketInfo.value?.trailerOut, ignoreCase = true)) {
          // A load status such as "ob-loaded" matches in any case and leads to VALIDATE_FRT_BILL.
          if (data.loadStatus.startsWith("OB", ignoreCase = true)) {
            vm._status.value = IGatePassVM.Status.VALIDATE_FRT_BILL
          } else {
            vm._status.value = IGatePassVM.Status.INSPECTION
          }
        } else {
          vm._errorMessage.value = "ENTERED DIGITS DO NOT MATCH EXPECTED TRAILER NUMBER"
          vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
        }
      }
    } else {
      vm._status.value = IGatePassVM.Status.UNKNOWN_ERROR
    }
  }
}
