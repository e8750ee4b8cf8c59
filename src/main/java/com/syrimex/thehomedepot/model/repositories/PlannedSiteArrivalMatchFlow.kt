/*
 * Produces a suspend block that, once run by a flow collector, calls the planned site arrival
 * match procedure for one module and token pair, maps the raw result to typed rows and emits them
 * as a single list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPPlannedSiteArrivalMatch
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The network call happens only when the returned block runs, not when this function is called;
 * any exception from runProcedure or from the mapping reaches the collector uncaught, and nothing
 * is emitted.
 */
fun prAY_HHPlannedSiteArrivalMatchFlow(serverUrl: String,
                                                                                  module: String,
                                                                                  tokenName: String,
                                                                                  tokenValue: String,
                                                                                  repository: IStoreProcedureRepository): suspend FlowCollector<List<SPPlannedSiteArrivalMatch>>.() -> Unit = {

    val value = ApiRest.getInstance(serverUrl).runProcedure(
        ApiStoreProcedures.prAY_HHPlannedSiteArrivalMatch(module,tokenName, tokenValue)
        ).asSPPlannedSiteArrivalMatch(repository.getTokenReplacementMap())
    emit(value)
}
