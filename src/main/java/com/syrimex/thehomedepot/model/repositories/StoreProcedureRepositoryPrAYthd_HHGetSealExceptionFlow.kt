/*
 * Produces a flow body that runs the seal-exception procedure with the given sealException value
 * and emits its mapped rows once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPGetSealExceptionFlow
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/**
 * The returned block is unstarted, so the network call and the token-map lookup both happen only
 * when a collector runs it.
 */
internal fun prAYthd_HHGetSealExceptionFlowFlow(
    serverUrl: String,
    sealException: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPGetSealExceptionFlow>>.() -> Unit = {
    emit(
        ApiRest.getInstance(
            serverUrl
        ).runProcedure(
            ApiStoreProcedures.prAYthd_HHGetSealExceptionFlow(sealException)
        ).asSPGetSealExceptionFlow(tokenReplacement = repository.getTokenReplacementMap()))
}
