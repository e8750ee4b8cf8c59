/*
 * Sets the view model's status to NETWORK_ERROR when the trailer check-out request fails; it does
 * not inspect the collector or the exception.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPValidateTrailerCheckOut
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class ValidateTrailerOutErrorHandler(
    private val vm: GatePassVM
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<SPValidateTrailerCheckOut>>,
        e: Throwable
    ) {
        vm._status.value = IGatePassVM.Status.NETWORK_ERROR
    }
}
