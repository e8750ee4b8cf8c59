/*
 * Reports a failed check-digit request by setting the view model's status to NETWORK_ERROR; it
 * reads neither the collector nor the throwable, so every failure is treated the same way.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPValidateCheckDigit
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class ValidateCheckDigitErrorHandler(
    private val vm: GatePassVM
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<SPValidateCheckDigit>>,
        e: Throwable
    ) {
        vm._status.value = IGatePassVM.Status.NETWORK_ERROR
    }
}
