package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Call the Stored Procedure ptAY_ClientPrinterAssign
 *
 * @param serverUrl Backend to initialize the API
 * @param printerName printer to assign
 * @param handheldName handheld the printer is assigned to
 *
 * @return A Flow with the result of the stored procedure.
 */
fun ptAY_ClientPrinterAssignFlow(
    // Backend connection params
    serverUrl: String,
    // procedure connection params
    printerName: String, handheldName: String
): suspend FlowCollector<String>.() -> Unit = {

    // Get the API instance for backend communication
    val api = ApiRest.getInstance(serverUrl)

    // Generate the request sql code
    val sql = ApiStoreProcedures.ptAY_ClientPrinterAssign(
        pPrinterName = printerName,
        pHandheldName = handheldName
    )

    val result = api.runStoredProcedure(storeProcedure = sql)
    emit(result)
}
