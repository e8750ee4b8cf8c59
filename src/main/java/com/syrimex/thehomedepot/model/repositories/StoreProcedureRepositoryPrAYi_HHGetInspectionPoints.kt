/*
 * Produces a flow body that fetches the points for one inspection area and maps them to SPConcern
 * rows, emitted once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPConcern
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/**
 * The repository supplies only the token replacement map for asSPConcern, while serverUrl picks
 * the server on each call.
 */
internal fun prAYi_HHGetInspectionPointsFlow(
    serverUrl : String,
    inspectArea : String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPConcern>>.() -> Unit = {
    emit(ApiRest.getInstance(serverUrl).runProcedure(
        ApiStoreProcedures.prAYi_HHGetInspectionPoints(inspectArea)
    ).asSPConcern(tokenReplacement = repository.getTokenReplacementMap()))
}
