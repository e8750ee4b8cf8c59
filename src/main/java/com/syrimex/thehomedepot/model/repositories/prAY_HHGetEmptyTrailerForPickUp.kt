/*
 * Produces a flow body that queries empty trailers for pickup by trailer number, translates the
 * result through the repository's token replacement map and emits it as a single list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPEmptyTrailerForPickUp
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nullable inputs become strings before the call: returnEligible becomes "1" only when true, so
 * false and null both send "0", and a null carrierIn is sent as the literal text "null".
 */
fun prAY_HHGetEmptyTrailerForPickUpFlow(
    serverUrl: String,
    trailerNumber: String,
    returnEligible: Boolean?,
    carrierIn: String?,
    repository: IStoreProcedureRepository
): suspend FlowCollector<List<SPEmptyTrailerForPickUp>>.() -> Unit =
    {
        val emptyTrailerService = ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHGetEmptyTrailerForPickUp(
                trailerNumber, if (returnEligible == true) "1" else "0", carrierIn ?: "null"
            )
        ).asSPEmptyTrailerForPickUp(repository.getTokenReplacementMap())
        emit(emptyTrailerService)
    }
