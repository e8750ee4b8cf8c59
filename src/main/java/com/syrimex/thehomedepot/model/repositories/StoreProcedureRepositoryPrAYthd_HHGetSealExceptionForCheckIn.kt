/*
 * Builds a flow body that runs one argument-free stored procedure on the given server and emits
 * its converted rows once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPGetSealExceptionForCheckInAndOut
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing runs until the lambda is invoked, for example by a flow builder; a failing request or
 * conversion throws to the collector before anything is emitted.
 */
fun prAYthd_HHGetSealExceptionForCheckInFlow(
    serverUrl: String, repository: StoreProcedureRepository
): suspend FlowCollector<List<SPGetSealExceptionForCheckInAndOut>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val querySP = ApiStoreProcedures.prAYthd_HHGetSealExceptionForCheckIn()
    val fromURLData = api.runProcedure(querySP)
    val replacementMap = repository.getTokenReplacementMap()
    emit(fromURLData.asSPGetSealExceptionForCheckInAndOut(replacementMap))
}
