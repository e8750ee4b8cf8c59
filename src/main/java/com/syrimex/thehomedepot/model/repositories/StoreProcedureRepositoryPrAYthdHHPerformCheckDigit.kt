/*
 * Builds a deferred block that asks the server to run the check-digit procedure for a gate pass
 * and hands the converted rows to a flow collector as one list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPPerformCheckDigit
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing runs until the returned block is invoked on a collector; an exception from the request
 * or the conversion escapes before emit, so the collector then receives no list.
 */
internal fun prAYthd_HHPerformCheckDigitFlow(
    serverUrl: String, gatePass: String, repository: StoreProcedureRepository
): suspend FlowCollector<List<SPPerformCheckDigit>>.() -> Unit = {
        val api = ApiRest.getInstance(serverUrl)
        val sqlTypes = api.runProcedure(ApiStoreProcedures.prAYthd_HHPerformCheckDigit(gatePass))
        val externals = sqlTypes.asSPPerformCheckDigit(repository.getTokenReplacementMap())
        emit(externals)
    }
