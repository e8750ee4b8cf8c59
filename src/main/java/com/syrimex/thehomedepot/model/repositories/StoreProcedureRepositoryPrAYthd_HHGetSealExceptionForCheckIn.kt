package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPGetSealExceptionForCheckInAndOut
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one list per call; if runProcedure throws, nothing is emitted and the error propagates to
 * the collector.
 */
suspend fun StoreProcedureRepository.prAYthd_HHGetSealExceptionForCheckIn(
    serverUrl: String, emitter: FlowCollector<List<SPGetSealExceptionForCheckInAndOut>>
) {
    val url = ApiRest.getInstance(serverUrl)
    val querySP = ApiStoreProcedures.prAYthd_HHGetSealExceptionForCheckIn()
    val fromURLData = url.runProcedure(querySP)
    val replacementMap = getTokenReplacementMap()
    emitter.emit(fromURLData.asSPGetSealExceptionForCheckInAndOut(replacementMap))
}
