/*
 * Produces a flow body that passes module, carrier and trailer to the open-concerns procedure and
 * emits the result as one SPConcern list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPConcern
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/**
 * Shares asSPConcern with the inspection-points flow, so both emit the same row type, and
 * exceptions from the call reach the collector unhandled.
 */
internal fun prAYi_HHGetOpenConcernsFlow(
    serverUrl: String,
    module: String,
    carrier: String,
    trailer: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPConcern>>.() -> Unit = { emit(ApiRest.getInstance(serverUrl).runProcedure(
    ApiStoreProcedures.prAYi_HHGetOpenConcerns(module, carrier, trailer)
).asSPConcern(tokenReplacement = repository.getTokenReplacementMap())) }
