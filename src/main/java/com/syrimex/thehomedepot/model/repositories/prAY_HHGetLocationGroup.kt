/*
 * Returns a flow body that fetches location groups of one group type from the server, converts
 * them using the repository's token replacement map, and emits one list per invocation.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPLocationGroup
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The return type matches the block parameter of the kotlinx flow builder, so the request is only
 * issued when a collector runs it; groupType is passed through unchanged.
 */
fun prAY_HHGetLocationGroupFlow(
    serverUrl: String,
    groupType: String,
    repository: IStoreProcedureRepository
): suspend FlowCollector<List<SPLocationGroup>>.() -> Unit =
    {
        val locationGroups = ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHGetLocationGroup(
                groupType
            )
        ).asSPLocationGroup(repository.getTokenReplacementMap())
        emit(locationGroups)
    }
