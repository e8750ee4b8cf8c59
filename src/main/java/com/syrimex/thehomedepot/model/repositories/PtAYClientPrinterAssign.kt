package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Call the Stored Procedure ptAY_ClientPrinterAssign
 *
 * @param serverUrl Backend to initialize the API
 * @param printerName printer to assign
 * @param handheldName handheld the printer is assigned to
 *
 * @return A Flow with the result of the stored procedure.
 */
fun StoreProcedureRepository.ptAY_ClientPrinterAssign(
    // Backend connection params
    serverUrl: String,
    // procedure connection params
    printerName: String, handheldName: String
): Flow<String> = flow {

    // Get the API instance for backend communication
    val api = ApiRest.getInstance(serverUrl)

    // Generate the request sql code
    val sql = ApiStoreProcedures.ptAY_ClientPrinterAssign(
        p_printer_name = printerName,
        p_handheld = handheldName
    )

    val result = api.runStoredProcedure(pGeneratedSql = sql)
    emit(result)
}
