package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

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
fun StoreProcedureRepository.ptAY_HHBobtailCheckin(
    // Backend connection params
    serverUrl: String,
    // procedure connection params
    pTransportCo : String, pLicense : String, pState : String, pFirstName : String,
    pLastName : String, pTractor : String, pPickupTrailerNumber : String, pUserName : String,
    pHandHeldName : String, pEncryptLicense : String
): Flow<String> = flow {

    // Get the API instance for backend communication
    val api = ApiRest.getInstance(serverUrl)

    // Generate the request sql code
    val sql = ApiStoreProcedures.ptAY_HHBobtailCheckin(
        // Copy used params
        p_transport_co = pTransportCo , p_license = pLicense , p_state = pState , p_first_name = pFirstName ,
        p_last_name = pLastName , p_tractor = pTractor , p_pickup_trailer_number = pPickupTrailerNumber , p_user_name = pUserName ,
        p_hand_held_name = pHandHeldName , p_encrypt_license = pEncryptLicense
    )

    val result = api.runStoredProcedure(pGeneratedSql = sql)
    emit(result)
}
