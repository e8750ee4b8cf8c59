/*
 * Any error from the trailer-number search sets NETWORK_ERROR, and nothing is passed to the
 * collector.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPTrailerNumber
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GatePassVM.handleLoadTrailerNumberError(collector: FlowCollector<List<SPTrailerNumber>>, e: Throwable) {
    _status.value = IGatePassVM.Status.NETWORK_ERROR
}
