/*
 * Returns a flow block that fetches the bobtail out summary for a module and gate pass and emits
 * it as one list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPOutSummary
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * The token map is read from the repository only after the server has responded.
 */
fun prAY_HHBobtailOutSummaryFlow(serverUrl: String, module: String, gatePass: String, repository: StoreProcedureRepository): suspend FlowCollector<List<SPOutSummary>>.() -> Unit = {
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_HHBobtailOutSummary(module, gatePass))
    val models = listModels.asSPOutSummary(repository.getTokenReplacementMap())
    emit(models)
}
