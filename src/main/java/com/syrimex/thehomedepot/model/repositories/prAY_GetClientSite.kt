package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPClientSite
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: the procedure runs only when collected, and each collection repeats the request and
 * emits one list.
 */
fun StoreProcedureRepository.prAY_GetClientSite(serverUrl: String, handheldName: String): Flow<List<SPClientSite>> = flow {
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_GetClientSite(handheldName))
    val models = listModels.asSPClientSite(getTokenReplacementMap())
    emit(models)
}
