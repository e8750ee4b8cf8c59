/*
 * Makes a flow block that asks the server for trailer audit info by module and trailer, then emits
 * the converted rows.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPAuditGetTrailerInfo
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collection repeats the whole request and conversion and emits exactly one list.
 */
fun prAY_HHAuditGetTrailerInfoFlow(serverUrl: String, module: String, trailer: String, repository: StoreProcedureRepository): suspend FlowCollector<List<SPAuditGetTrailerInfo>>.() -> Unit = {
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_HHAuditGetTrailerInfo(module, trailer))
    val models = listModels.asSPAuditGetTrailerInfo(repository.getTokenReplacementMap())
    emit(models)
}
