package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPValidateCheckDigit
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Call the Stored Procedure prAYthd_ValidateCheckDigit and map its result with the token replacement map
 * of this repository.
 *
 * @return A Flow with the mapped result of the stored procedure.
 */
fun prAYthd_ValidateCheckDigitFlow(
    // Backend connection params
    serverUrl: String,
    // procedure connection params
    gatePass: String, checkDigit: String, pIBParkingLoc: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPValidateCheckDigit>>.() -> Unit = {

    // Get the API instance for backend communication
    val api = ApiRest.getInstance(serverUrl)

    // Generate the request sql code
    val sql = ApiStoreProcedures.prAYthd_ValidateCheckDigit(
        pGatePass = gatePass,
        pCheckDigit = checkDigit,
        pIBParkingLoc = pIBParkingLoc
        )


    api.runProcedure(sql)
        .let { spResult ->
            // generate a replacement map using an auxiliary method in the repository
            emit(
                spResult.asSPValidateCheckDigit(
                    repository.getTokenReplacementMap()
                )
            )
        }

}
