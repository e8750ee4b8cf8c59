package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPOutSummary
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single list per call; the token replacement map is read only after the procedure
 * returns, so a failed request never loads it.
 */
suspend fun StoreProcedureRepository.prAYthd_HHOtherOutSummary(
    serverUrl: String, module: String, gatePass: String, emitter: FlowCollector<List<SPOutSummary>>
) {
    val url = ApiRest.getInstance(serverUrl)
    val querySP = ApiStoreProcedures.prAYthd_HHOtherOutSummary(module, gatePass)
    val fromURLData = url.runProcedure(querySP)
    val replacementMap = getTokenReplacementMap()
    emitter.emit(fromURLData.asSPOutSummary(replacementMap))
}
