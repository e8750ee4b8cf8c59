/*
 * A failure in the check-digit call sets the status to NETWORK_ERROR, whatever the throwable, with
 * nothing emitted.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPPerformCheckDigit
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GatePassVM.handlePerformCheckDigitError(collector: FlowCollector<List<SPPerformCheckDigit>>, e: Throwable) {
    _status.value = IGatePassVM.Status.NETWORK_ERROR
}
