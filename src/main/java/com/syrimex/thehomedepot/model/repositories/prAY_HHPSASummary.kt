/*
 * Builds a flow body that passes module and tokenValue to prAY_HHPSASummary, runs it on the server
 * at serverUrl, and emits one list of summaries converted with the repository's token replacement
 * map.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPPSASummary
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * The argument order into the procedure builder is module, then tokenValue; swapping the two sends
 * them in the wrong positions.
 */
internal fun prAY_HHPSASummaryFlow(
    serverUrl: String,
    module: String,
    tokenValue: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPPSASummary>>.() -> Unit = {
    emit(
        ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHPSASummary(
                module,
                tokenValue
            )
        )
            .asSPPSASummary(repository.getTokenReplacementMap())
    )
}
