package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPLocationGroup
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Cold flow: each collection calls the procedure once with groupType and emits the mapped list.
 */
fun IStoreProcedureRepository.prAY_HHGetLocationGroup(
    serverUrl: String,
    groupType: String
): Flow<List<SPLocationGroup>> =
    flow {
        val emptyTrailerService = ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHGetLocationGroup(
                groupType
            )
        ).asSPLocationGroup(getTokenReplacementMap())
        emit(emptyTrailerService)
    }
