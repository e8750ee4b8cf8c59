/*
 * Sets the view model's status to NETWORK_ERROR when the freight bill request fails; the collector
 * and throwable are ignored, so every failure looks the same.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPTrailerOutBOLMatch
import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class ValidateFrtErrorHandler(
    private val vm: GatePassVM
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<SPTrailerOutBOLMatch>>,
        e: Throwable
    ) {
        vm._status.value = IGatePassVM.Status.NETWORK_ERROR
    }
}
