/*
 * Supplies a flow body that runs the ticket-info stored procedure and emits its rows as one list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPGetTicketInfo
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Work starts only when a collector runs the returned block; it emits exactly once, mapped with
 * the repository's token replacement map, and any runProcedure exception propagates uncaught to
 * the collector.
 */
fun prAY_HHGetTicketInfoFlow(serverUrl: String, gatePass: String, license: String, state: String, encryptLicense: String, repository: IStoreProcedureRepository): suspend FlowCollector<List<SPGetTicketInfo>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val request = ApiStoreProcedures.prAY_HHGetTicketInfo(gatePass, license, state, encryptLicense)
    val result = (api.runProcedure(request))
    emit(result.asSPGetTicketInfo(repository.getTokenReplacementMap()))
}
