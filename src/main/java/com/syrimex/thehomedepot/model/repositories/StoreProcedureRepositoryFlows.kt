package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

// Runs the trailer check-out stored procedure on the given server and emits its raw response.
fun ptAYthd_HHTrailerCheckOutFlow(
    serverUrl: String,
    pTrailer: String,
    pCarrier: String,
    pGatePass: String,
    pDriverID: String,
    pState: String,
    pFirstName: String,
    pLastName: String,
    pTractor: String,
    pLoadStatus: String,
    pSealException: String,
    pExpectedSeal: String,
    pNewSeal: String,
    pActualSeal: String,
    pSEALApproverName: String,
    pPickUpApproverName: String,
    pInspectionPoint: String,
    pDamagedComments: String,
    pCheckDigit: String,
    pIBSpot: String,
    pOverrideCheckDigit: String,
    pUserName: String,
    pHandheldName: String,
    pOverride: String
): suspend FlowCollector<String>.() -> Unit = {
    // The flow is cold: the procedure runs only when collected, and again on each collection.
    // Errors from the call reach the collector. Arguments are positional and almost all Strings,
    // so their order must match ApiStoreProcedures.ptAYthd_HHTrailerCheckOut; a swap still
    // compiles.
    emit(
        ApiRest.getInstance(serverUrl).runStoredProcedure(
            ApiStoreProcedures.ptAYthd_HHTrailerCheckOut(
                pTrailer, pCarrier, pGatePass, pDriverID, pState, pFirstName, pLastName, pTractor,
                pLoadStatus, pSealException, pExpectedSeal, pNewSeal, pActualSeal,
                pSEALApproverName, pPickUpApproverName, pInspectionPoint, pDamagedComments,
                pCheckDigit, pIBSpot, pOverrideCheckDigit, pUserName, pHandheldName, pOverride
            )
        )
    )
}

// Runs the trailer check-in stored procedure on the given server and emits its raw response.
fun ptAYthd_HHTrailerCheckinFlow(
    serverUrl: String,
    pTrailer: String,
    pCarrier: String,
    pVendor: String,
    pLiveLoad: Boolean,
    pDriverID: String,
    pState: String,
    pFirstName: String,
    pLastName: String,
    pTractor: String,
    pLoadStatus: String,
    pTrailerType: String,
    pSealException: String,
    pExpectedSeal: String,
    pNewSeal: String,
    pActualSeal: String,
    pSealApproverName: String,
    pInspectionPoint: String,
    pDamagedComments: String,
    pBrokerCarrier: String,
    pSAID: String,
    pPickUpTrailerNumber: String,
    pUserName: String,
    pHandheldName: String,
    pEncryptLicense: String
): suspend FlowCollector<String>.() -> Unit = {
    // Same cold-flow behaviour as check-out. pLiveLoad is the only non-String argument here, so a
    // misordered String pair would compile unnoticed; keep the order in step with
    // ApiStoreProcedures.ptAYthd_HHTrailerCheckin.
    emit(
        ApiRest.getInstance(serverUrl).runStoredProcedure(
            ApiStoreProcedures.ptAYthd_HHTrailerCheckin(
                pTrailer, pCarrier, pVendor, pLiveLoad, pDriverID, pState, pFirstName, pLastName,
                pTractor, pLoadStatus, pTrailerType, pSealException, pExpectedSeal, pNewSeal,
                pActualSeal, pSealApproverName, pInspectionPoint, pDamagedComments, pBrokerCarrier,
                pSAID, pPickUpTrailerNumber, pUserName, pHandheldName, pEncryptLicense
            )
        )
    )
}
