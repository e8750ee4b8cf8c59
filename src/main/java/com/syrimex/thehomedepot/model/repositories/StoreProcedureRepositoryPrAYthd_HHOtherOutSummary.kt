/*
 * Builds a flow body that queries the summary procedure for a module and gate pass, then emits the
 * converted summary rows once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPOutSummary
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * ApiRest.getInstance is called with serverUrl on each invocation, and whatever list the
 * conversion returns, even an empty one, is emitted unfiltered.
 */
fun prAYthd_HHOtherOutSummaryFlow(
    serverUrl: String, module: String, gatePass: String, repository: StoreProcedureRepository
): suspend FlowCollector<List<SPOutSummary>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val querySP = ApiStoreProcedures.prAYthd_HHOtherOutSummary(module, gatePass)
    val fromURLData = api.runProcedure(querySP)
    val replacementMap = repository.getTokenReplacementMap()
    emit(fromURLData.asSPOutSummary(replacementMap))
}
