package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPOutSummary
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun StoreProcedureRepository.prAYthd_HHTrailerOutSummaryFlow(
    serverUrl: String, module: String, trailer: String
): Flow<List<SPOutSummary>> =
    flow {
        val api = ApiRest.getInstance(serverUrl)
        val sqlTypes = api.runProcedure(ApiStoreProcedures.prAYthd_HHTrailerOutSummary(module, trailer))
        // The replacement map is read when the flow runs, not when this function is called, so
        // each collection uses the current map.
        val externals = asSPOutSummary(sqlTypes, getTokenReplacementMap())
        emit(externals)
    }
