/*
 * Supplies a flow body that runs the trailer-pass-match stored procedure with a gate pass and
 * prefix and emits the converted rows as one list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPTrailerPassMatch
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The token replacement map is read from the repository each time the block runs, not when this
 * function is called, so changes made before collection still apply.
 */
fun prAY_HHGetTrailerPassMatchFlow(serverUrl: String, gatePass: String, prefix: String, repository: IStoreProcedureRepository): suspend FlowCollector<List<SPTrailerPassMatch>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val request = ApiStoreProcedures.prAY_HHGetTrailerPassMatch(gatePass, prefix)
    val result = (api.runProcedure(request))
    emit(result.asSPTrailerPassMatch(repository.getTokenReplacementMap()))
}
