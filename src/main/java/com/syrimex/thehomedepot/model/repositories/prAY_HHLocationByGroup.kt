/*
 * Returns a suspend FlowCollector body that, on each collection, runs the prAY_HHLocationByGroup
 * procedure with the location group and start location against serverUrl, converts the result with
 * the repository's token map, and emits it as one list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPLocationByGroup
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing happens until the lambda runs, so the token replacement map is read at collection time,
 * and a failed call or conversion throws to the collector without emitting.
 */
internal fun prAY_HHLocationByGroupFlow(
    serverUrl: String,
    locationGroup: String,
    startLoc: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPLocationByGroup>>.() -> Unit = {
    emit(
        ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHLocationByGroup(
                locationGroup,
                startLoc
            )
        )
            .asSPLocationByGroup(repository.getTokenReplacementMap())
    )
}
