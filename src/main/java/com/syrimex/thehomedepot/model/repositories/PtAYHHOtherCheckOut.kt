package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Call the Stored Procedure ptAY_HHOtherCheckOut
 *
 *
 * @param serverUrl Backend to initialize the API
 * @param pTicketNumber ticket number of the check in
 * @param pLicense driver's driving license
 * @param pState The state that has issued the driving license
 * @param pUserName Logged user that is calling the procedure
 * @param pEncryptLicense encrypted license
 *
 * @return A Flow with the result of the stored procedure.
 */
fun ptAY_HHOtherCheckOutFlow(
    // Backend connection params
    serverUrl: String,
    // procedure connection params
    pTicketNumber : String, pLicense : String, pState : String, pUserName : String,
    pEncryptLicense : String
): suspend FlowCollector<String>.() -> Unit = {

    // Get the API instance for backend communication
    val api = ApiRest.getInstance(serverUrl)

    // Generate the request sql code
    val sql = ApiStoreProcedures.ptAY_HHOtherCheckOut(
        // Copy used params
         pTicketNumber = pTicketNumber , pLicense = pLicense , pState = pState ,
        pUserName = pUserName , pEncryptLicense = pEncryptLicense
    )

    val result = api.runStoredProcedure(storeProcedure = sql)
    emit(result)
}
