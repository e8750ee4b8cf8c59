package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPTrailerNumberValidate
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits exactly one list per collection. A failure in runProcedure or the mapping is thrown to the
 * collector before anything is emitted.
 */
internal fun StoreProcedureRepository.prAYthd_HHTrailerNumberValidateFlow(
    serverUrl: String, carrier: String, trailer: String
): Flow<List<SPTrailerNumberValidate>> = flow {
    val api = ApiRest.getInstance(serverUrl)
    val sqlTypes = api.runProcedure(ApiStoreProcedures.prAYthd_HHTrailerNumberValidate(carrier, trailer))
    val externals = asSPTrailerNumberValidate(sqlTypes, getTokenReplacementMap())
    emit(externals)
}
