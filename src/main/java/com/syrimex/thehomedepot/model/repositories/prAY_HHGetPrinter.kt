package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPPrinter
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Queries by handheldName and emits one list per collection. Any failure in the call or mapping
 * ends the flow with that exception.
 */
fun IStoreProcedureRepository.prAY_HHGetPrinter(
    serverUrl: String,
    handheldName: String
): Flow<List<SPPrinter>> =
    flow {
        val emptyTrailerService = ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHGetPrinter(handheldName)
        ).asSPPrinter(getTokenReplacementMap())
        emit(emptyTrailerService)
    }
