/*
 * Builds a flow body that queries the check-out procedure and emits its rows, converted with the
 * same mapper and row type as check-in.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPGetSealExceptionForCheckInAndOut
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * The token replacement map is fetched only after the network call returns and is applied during
 * conversion; each invocation emits exactly one list.
 */
fun prAYthd_HHGetSealExceptionForCheckOutFlow(
    serverUrl: String, repository: StoreProcedureRepository
): suspend FlowCollector<List<SPGetSealExceptionForCheckInAndOut>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val querySP = ApiStoreProcedures.prAYthd_HHGetSealExceptionForCheckOut()
    val fromURLData = api.runProcedure(querySP)
    val replacementMap = repository.getTokenReplacementMap()
    emit(fromURLData.asSPGetSealExceptionForCheckInAndOut(replacementMap))
}
