package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Call the Stored Procedure ptAY_HHOtherCheckIn
 *
 *
 * @param serverUrl Backend to initialize the API
 * @param pLicense driver's driving license
 * @param pState The state that has issued the driving license
 * @param pFirstName driver's first name
 * @param pLastName driver's last name
 * @param pLicensePlate vehicle license plate
 * @param pPurpose purpose of the visit
 * @param pUserName Logged user that is calling the procedure
 * @param pBlankValue blank value passed to the procedure
 * @param pHandHeldName Handheld id name that is calling the procedure
 * @param pEncryptLicense encrypted license
 *
 * @return A Flow with the result of the stored procedure.
 */
fun ptAY_HHOtherCheckInFlow(
    // Backend connection params
    serverUrl: String,
    // procedure connection params
    pLicense : String, pState : String, pFirstName : String, pLastName : String,
    pLicensePlate : String, pPurpose : String, pUserName : String, pBlankValue : String,
    pHandHeldName : String, pEncryptLicense : String
): suspend FlowCollector<String>.() -> Unit = {

    // Get the API instance for backend communication
    val api = ApiRest.getInstance(serverUrl)

    // Generate the request sql code
    val sql = ApiStoreProcedures.ptAY_HHOtherCheckIn(
        // Copy used params
        pLicense , pState , pFirstName , pLastName ,
        pLicensePlate , pPurpose , pUserName , pBlankValue ,
        pHandHeldName , pEncryptLicense
    )

    val result = api.runStoredProcedure(storeProcedure = sql)
    emit(result)
}
