package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPOutSummary
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun StoreProcedureRepository.prAY_HHBobtailOutSummary(serverUrl: String, module: String, gatePass: String): Flow<List<SPOutSummary>> = flow {
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_HHBobtailOutSummary(module, gatePass))
    val models = listModels.asSPOutSummary(getTokenReplacementMap())
    // A single emit per collection: collectors receive the mapped list once, then the flow
    // completes.
    emit(models)
}
