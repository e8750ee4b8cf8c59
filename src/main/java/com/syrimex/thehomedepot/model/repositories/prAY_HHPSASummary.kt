package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPPSASummary
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits a single list per collection. If the procedure call or the mapping throws, the exception
 * reaches the collector and nothing is emitted.
 */
internal fun StoreProcedureRepository.prAY_HHPSASummary(
    serverUrl: String,
    module: String,
    tokenValue: String
): Flow<List<SPPSASummary>> = flow {
    emit(
        ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHPSASummary(
                module,
                tokenValue
            )
        )
            .asSPPSASummary(getTokenReplacementMap())
    )
}
