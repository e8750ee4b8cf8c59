package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPValidateCheckDigit
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Call the Stored Procedure prAYthd_ValidateCheckDigit and map its result with the token replacement map
 * of this repository.
 *
 * @return A Flow with the mapped result of the stored procedure.
 */
fun StoreProcedureRepository.prAYthd_ValidateCheckDigit(
    // Backend connection params
    serverUrl: String,
    // procedure connection params
    gatePass: String, checkDigit: String, pIBParkingLoc: String
): Flow<List<SPValidateCheckDigit>> = flow {

    // Get the API instance for backend communication
    val api = ApiRest.getInstance(serverUrl)

    // Generate the request sql code
    val sql = ApiStoreProcedures.prAYthd_ValidateCheckDigit(
        p_order = gatePass,
        p_check_digit = checkDigit,
        iPBParkingLoc = pIBParkingLoc
        )


    api.runProcedure(sql)
        .let { spResult ->
            // generate a replacement map using an auxiliary method in the repository
            emit(
                spResult.asSPValidateCheckDigit(
                    getTokenReplacementMap()
                )
            )
        }

}
