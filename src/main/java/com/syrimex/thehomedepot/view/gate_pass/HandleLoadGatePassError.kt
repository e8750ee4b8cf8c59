/*
 * A failed gate-pass ticket load sets NETWORK_ERROR whatever the throwable, and the collector
 * receives nothing.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPGetTicketInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GatePassVM.handleLoadGatePassError(collector: FlowCollector<List<SPGetTicketInfo>>, e: Throwable) {
    _status.value = IGatePassVM.Status.NETWORK_ERROR
}
