/*
 * Builds a flow block that runs one stored-procedure call for a handheld name and emits the
 * converted rows once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPClientSite
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * The returned lambda has the block type that the kotlinx flow builder takes, so no request is
 * made until the flow is collected.
 */
fun prAY_GetClientSiteFlow(serverUrl: String, handheldName: String, repository: StoreProcedureRepository): suspend FlowCollector<List<SPClientSite>>.() -> Unit = {
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_GetClientSite(handheldName))
    val models = listModels.asSPClientSite(repository.getTokenReplacementMap())
    emit(models)
}
