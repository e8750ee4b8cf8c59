/*
 * Produces a suspend block for a flow that checks a trailer against a BOL number by running the
 * trailer out BOL match procedure and emitting the mapped rows once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPTrailerOutBOLMatch
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Kotlin evaluates runProcedure before the argument to asSPTrailerOutBOLMatch, so
 * getTokenReplacementMap is read only after the server answers; if either step throws, the block
 * emits nothing.
 */
fun prAY_HHTrailerOutBOLMatchFlow(serverUrl: String,
                                                                                  trailer: String,
                                                                                  bolNumber: String,
                                                                                  repository: IStoreProcedureRepository): suspend FlowCollector<List<SPTrailerOutBOLMatch>>.() -> Unit = {

    val value = ApiRest.getInstance(serverUrl).runProcedure(
        ApiStoreProcedures.prAY_HHTrailerOutBOLMatch(trailer, bolNumber)
        ).asSPTrailerOutBOLMatch(repository.getTokenReplacementMap())
    emit(value)
}
