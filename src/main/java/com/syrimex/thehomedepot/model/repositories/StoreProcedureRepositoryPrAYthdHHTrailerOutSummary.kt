/*
 * Wraps the trailer out-summary procedure, keyed by module and trailer, as a block that fetches
 * rows from the server at serverUrl and emits them as a single converted list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPOutSummary
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * The API client is obtained inside the block, so serverUrl is used only when the block runs; each
 * run makes one procedure call and one emission.
 */
internal fun prAYthd_HHTrailerOutSummaryFlow(
    serverUrl: String, module: String, trailer: String, repository: StoreProcedureRepository
): suspend FlowCollector<List<SPOutSummary>>.() -> Unit = {
        val api = ApiRest.getInstance(serverUrl)
        val sqlTypes = api.runProcedure(ApiStoreProcedures.prAYthd_HHTrailerOutSummary(module, trailer))
        val externals = sqlTypes.asSPOutSummary(repository.getTokenReplacementMap())
        emit(externals)
    }
