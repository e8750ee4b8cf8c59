/*
 * Builds a flow body that passes module, carrier and trailer into the trailer-type procedure query
 * and emits the converted list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPGetTrailerType
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * The three strings reach the query builder as given, with no checks here for empty values; the
 * replacement map is applied only when converting the response.
 */
fun prAYthd_HHGetTrailerTypeFlow(
    serverUrl: String, module: String, carrier: String, trailer: String, repository: StoreProcedureRepository
): suspend FlowCollector<List<SPGetTrailerType>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val querySP = ApiStoreProcedures.prAYthd_HHGetTrailerType(module, carrier, trailer)
    val fromURLData = api.runProcedure(querySP)
    val replacementMap = repository.getTokenReplacementMap()
    emit(fromURLData.asSPGetTrailerType(replacementMap))
}
