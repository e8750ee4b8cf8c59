/*
 * Produces the emitting body for a flow: it runs prAY_HHPickUpByAttributeValue with module,
 * tokenName and tokenValue, converts the response using the token replacement map, and emits the
 * resulting list exactly once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPPickUpByAttributeValue
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Errors from the call or the asSPPickUpByAttributeValue mapping are not caught here, so the flow
 * ends with that exception.
 */
internal fun prAY_HHPickUpByAttributeValueFlow(
    serverUrl: String,
    module: String,
    tokenName: String,
    tokenValue: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPPickUpByAttributeValue>>.() -> Unit = {
    emit(
        ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHPickUpByAttributeValue(module, tokenName, tokenValue)
        )
            .asSPPickUpByAttributeValue(repository.getTokenReplacementMap())
    )
}
