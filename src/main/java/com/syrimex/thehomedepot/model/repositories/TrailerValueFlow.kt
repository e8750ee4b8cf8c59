/*
 * Produces a suspend block for a flow that sends a trailer, a token name and a value to the
 * trailer value procedure and emits the mapped result list exactly once per run.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPTrailerValue
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * The result is held in spValue so the parameter named value is not shadowed; each collection of a
 * flow built from this block repeats the server call.
 */
fun prAY_HHTrailerValueFlow(serverUrl: String,
                                                                                  trailer: String,
                                                                                  tokenName: String,
                                                                                  value: String,
                                                                                  repository: IStoreProcedureRepository): suspend FlowCollector<List<SPTrailerValue>>.() -> Unit = {

    val spValue = ApiRest.getInstance(serverUrl).runProcedure(
        ApiStoreProcedures.prAY_HHTrailerValue(trailer, tokenName, value)
    ).asSPTrailerValue(repository.getTokenReplacementMap())
    emit(spValue)
}
