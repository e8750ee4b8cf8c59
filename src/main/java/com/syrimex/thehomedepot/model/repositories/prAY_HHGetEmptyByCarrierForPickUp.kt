/*
 * Builds a deferred flow body that, when invoked, runs the empty-by-carrier pickup procedure on
 * the given server, converts the response with the repository's token replacement map and emits
 * the resulting list once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPEmptyByCarrierForPickUp
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Nothing is sent until the returned lambda runs, and each run makes a new call; if the call or
 * conversion throws, nothing is emitted.
 */
fun prAY_HHGetEmptyByCarrierForPickUpFlow(
    serverUrl: String,
    carrier: String,
    carrierOut: String,
    repository: IStoreProcedureRepository
): suspend FlowCollector<List<SPEmptyByCarrierForPickUp>>.() -> Unit =
    {
        val emptyTrailerService = ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHGetEmptybyCarrierForPickUp(
                carrier, carrierOut
            )
        ).asSPEmptyByCarrierForPickUp(repository.getTokenReplacementMap())
        emit(emptyTrailerService)
    }
