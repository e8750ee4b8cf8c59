/*
 * Produces a flow body that runs the parameterless inspection-area procedure on the given server
 * and emits its mapped rows as one list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPInspectionArea
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/**
 * Each invocation of the returned block, such as each collection of flow(block), repeats the call
 * and emits exactly one list.
 */
internal fun prAYi_HHGetInspectionAreaFlow(
    serverUrl: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPInspectionArea>>.() -> Unit = {
    emit(
        ApiRest.getInstance(
            serverUrl
        ).runProcedure(
            ApiStoreProcedures.prAYi_HHGetInspectionArea()
        ).asSPInspectionArea(tokenReplacement = repository.getTokenReplacementMap())
    )
}
