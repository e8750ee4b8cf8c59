package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Call the Stored Procedure ptAY_HHBobtailCheckin
 *
 *
 * @param serverUrl Backend to initialize the API
 * @param pTransportCo The transport company
 * @param pLicense The driver's driving license
 * @param pState The state that has issued the driving license
 * @param pFirstName driver's first name
 * @param pLastName driver's last name
 * @param pTractor tractor unit
 * @param pPickupTrailerNumber trailer number to pick up
 * @param pUserName Logged user that is calling the procedure
 * @param pHandHeldName Handheld id name that is calling the procedure
 * @param pEncryptLicense encrypted license
 *
 * @return A Flow with the result of the stored procedure.
 */
fun ptAY_HHBobtailCheckinFlow(
    // Backend connection params
    serverUrl: String,
    // procedure connection params
    pTransportCo : String, pLicense : String, pState : String, pFirstName : String,
    pLastName : String, pTractor : String, pPickupTrailerNumber : String, pUserName : String,
    pHandHeldName : String, pEncryptLicense : String
): suspend FlowCollector<String>.() -> Unit = {

    // Get the API instance for backend communication
    val api = ApiRest.getInstance(serverUrl)

    // Generate the request sql code
    val sql = ApiStoreProcedures.ptAY_HHBobtailCheckin(
        // Copy used params
        pTransportCo = pTransportCo , pLicense = pLicense , pState = pState , pFirstName = pFirstName ,
        pLastName = pLastName , pTractor = pTractor , pPickupTrailerNumber = pPickupTrailerNumber , pUserName = pUserName ,
        pHandHeldName = pHandHeldName , pEncryptLicense = pEncryptLicense
    )

    val result = api.runStoredProcedure(storeProcedure = sql)
    emit(result)
}
