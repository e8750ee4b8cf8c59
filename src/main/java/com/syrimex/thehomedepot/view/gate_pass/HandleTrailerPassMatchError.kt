/*
 * Any throwable from the trailer-pass match call becomes NETWORK_ERROR, and the given collector is
 * never emitted to.
 */
package com.syrimex.thehomedepot.view.gate_pass

import com.syrimex.thehomedepot.model.repositories.SPTrailerPassMatch
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun GatePassVM.handleTrailerPassMatchError(collector: FlowCollector<List<SPTrailerPassMatch>>, e: Throwable) {
    _status.value = IGatePassVM.Status.NETWORK_ERROR
}
