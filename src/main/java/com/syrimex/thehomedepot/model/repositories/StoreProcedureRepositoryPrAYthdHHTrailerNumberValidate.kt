/*
 * Produces a collector block that runs the trailer-number validation procedure for a carrier and
 * trailer pair, converts the raw result with the repository's token replacement map, and emits it
 * once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPTrailerNumberValidate
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * The replacement map is read from the repository each time the block runs, not when this function
 * is called, so a block built earlier uses whatever map the repository returns at that moment.
 */
internal fun prAYthd_HHTrailerNumberValidateFlow(
    serverUrl: String, carrier: String, trailer: String, repository: StoreProcedureRepository
): suspend FlowCollector<List<SPTrailerNumberValidate>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val sqlTypes = api.runProcedure(ApiStoreProcedures.prAYthd_HHTrailerNumberValidate(carrier, trailer))
    val externals = sqlTypes.asSPTrailerNumberValidate(repository.getTokenReplacementMap())
    emit(externals)
}
