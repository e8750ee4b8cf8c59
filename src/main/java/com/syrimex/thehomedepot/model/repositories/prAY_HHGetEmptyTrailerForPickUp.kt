package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPEmptyTrailerForPickUp
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits a single mapped list for each collection.
 */
fun IStoreProcedureRepository.prAY_HHGetEmptyTrailerForPickUp(
    serverUrl: String,
    trailerNumber: String,
    returnEligible: Boolean?,
    carrierIn: String?
): Flow<List<SPEmptyTrailerForPickUp>> =
    flow {
        // A null returnEligible counts as false and is sent as "0". A null carrierIn is sent as
        // the text "null" rather than left out.
        val emptyTrailerService = ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHGetEmptyTrailerForPickUp(
                trailerNumber, if (returnEligible == true) "1" else "0", carrierIn ?: "null"
            )
        ).asSPEmptyTrailerForPickUp(getTokenReplacementMap())
        emit(emptyTrailerService)
    }
