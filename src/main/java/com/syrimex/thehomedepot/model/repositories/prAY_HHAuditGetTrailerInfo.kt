package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPAuditGetTrailerInfo
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun StoreProcedureRepository.prAY_HHAuditGetTrailerInfo(serverUrl: String, module: String, trailer: String): Flow<List<SPAuditGetTrailerInfo>> = flow {
    // If runProcedure throws, the exception reaches the collector and nothing is emitted; no empty
    // list is substituted.
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_HHAuditGetTrailerInfo(module, trailer))
    val models = listModels.asSPAuditGetTrailerInfo(getTokenReplacementMap())
    emit(models)
}
