package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPPerformCheckDigit
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The flow is cold, so nothing reaches the server until it is collected, and every new collection
 * calls the procedure again.
 */
internal fun StoreProcedureRepository.prAYthd_HHPerformCheckDigitFlow(
    serverUrl: String, gatePass: String
): Flow<List< SPPerformCheckDigit>> =
    flow {
        val api = ApiRest.getInstance(serverUrl)
        val sqlTypes = api.runProcedure(ApiStoreProcedures.prAYthd_HHPerformCheckDigit(gatePass))
        val externals = asSPPerformCheckDigit(sqlTypes, getTokenReplacementMap())
        emit(externals)
    }
