/*
 * Produces a suspend block for a flow that validates a trailer check-out by running the procedure
 * with a gate pass and a trailer number, then emits the typed rows once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPValidateTrailerCheckOut
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike the planned arrival variant, no token is sent to the server; the repository's replacement
 * map is used only when mapping the response into SPValidateTrailerCheckOut rows.
 */
fun prAY_HHValidateTrailerCheckOutFlow(serverUrl: String,
                                                                                  gatePass: String,
                                                                                  trailerNumber: String,
                                                                                  repository: IStoreProcedureRepository): suspend FlowCollector<List<SPValidateTrailerCheckOut>>.() -> Unit = {

    val value = ApiRest.getInstance(serverUrl).runProcedure(
        ApiStoreProcedures.prAY_HHValidateTrailerCheckOut(gatePass, trailerNumber)
        ).asSPValidateTrailerCheckOut(repository.getTokenReplacementMap())
    emit(value)
}
