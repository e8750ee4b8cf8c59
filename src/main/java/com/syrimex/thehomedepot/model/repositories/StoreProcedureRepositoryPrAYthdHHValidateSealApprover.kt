package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPValidateSealApprover
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun StoreProcedureRepository.prAYthd_HHValidateSealApproverFlow(
    serverUrl: String, userName: String
): Flow<List< SPValidateSealApprover>> =
    flow {
        val api = ApiRest.getInstance(serverUrl)
        val sqlTypes = api.runProcedure(ApiStoreProcedures.prAYthd_HHValidateSealApprover(userName))
        val externals = asSPValidateSealApprover(sqlTypes, getTokenReplacementMap())
        // The mapped list is always emitted once, even if empty, so collectors get a value unless
        // an exception ends the flow.
        emit(externals)
    }
