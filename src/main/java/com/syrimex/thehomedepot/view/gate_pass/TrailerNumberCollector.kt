/*
 * Stores all trailers that match a trailer-number search on the view model and reports whether one
 * or several matched. No match becomes a fixed error message.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPTrailerNumber
import kotlinx.coroutines.flow.FlowCollector

class TrailerNumberCollector(private val vm: GatePassVM) : FlowCollector<List<SPTrailerNumber>> {
  override suspend fun emit(value: List<SPTrailerNumber>) {
    if (value.isNotEmpty()) {
      vm.trailers.value = value
      if (value.size == 1) {
        vm._status.value = IGatePassVM.Status.SINGLE_TRAILER_PASS
      } else {
        vm._status.value = IGatePassVM.Status.MULTI_TRAILER_PASS
      }
    } else {
      // The message is set before the status, so anything that reacts to ERROR_MESSAGE finds the
      // new text already in place.
      vm._errorMessage.value = "NO TRAILERS MATCH THE TRAILER NUMBERED"
      vm._status.value = IGatePassVM.Status.ERROR_MESSAGE
    }
  }
}
