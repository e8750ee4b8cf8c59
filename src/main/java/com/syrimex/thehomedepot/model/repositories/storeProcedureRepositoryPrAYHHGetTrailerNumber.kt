/*
 * Supplies a flow body that runs the trailer-number stored procedure with one trailer value and
 * emits the converted rows.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPTrailerNumber
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each run of the block fetches the ApiRest instance for serverUrl and sends a new request, so
 * collecting the flow twice calls the server twice.
 */
fun prAY_HHGetTrailerNumberFlow(serverUrl: String, trailer: String, repository: IStoreProcedureRepository): suspend FlowCollector<List<SPTrailerNumber>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val request = ApiStoreProcedures.prAY_HHGetTrailerNumber(trailer)
    val result = (api.runProcedure(request))
    emit(result.asSPTrailerNumber(repository.getTokenReplacementMap()))
}
