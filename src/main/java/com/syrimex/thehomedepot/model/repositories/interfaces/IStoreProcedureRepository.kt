/*
 * Declares the remote calls available to the app. Every method except the two token-replacement
 * ones takes serverUrl first, so callers choose the target server on each call. Every method whose
 * name starts with pr returns a Flow of a list with nullable entries. Every method whose name
 * starts with pt returns a Flow of a nullable String. All methods suspend, so a coroutine is
 * needed to obtain the Flow as well as to collect it. Defaults declared here are the ones callers
 * get, because Kotlin does not let an overriding function declare its own.
 */
package com.syrimex.thehomedepot.model.repositories.interfaces

import com.syrimex.thehomedepot.model.repositories.SPAccountLiveLoad
import com.syrimex.thehomedepot.model.repositories.SPAuditGetTrailerInfo
import com.syrimex.thehomedepot.model.repositories.SPClientSite
import com.syrimex.thehomedepot.model.repositories.SPConcern
import com.syrimex.thehomedepot.model.repositories.SPDriverFromLicense
import com.syrimex.thehomedepot.model.repositories.SPEmptyByCarrierForPickUp
import com.syrimex.thehomedepot.model.repositories.SPEmptyTrailerForPickUp
import com.syrimex.thehomedepot.model.repositories.SPGetKeyPassPhrase
import com.syrimex.thehomedepot.model.repositories.SPGetSealExceptionFlow
import com.syrimex.thehomedepot.model.repositories.SPGetSealExceptionForCheckInAndOut
import com.syrimex.thehomedepot.model.repositories.SPGetTicketInfo
import com.syrimex.thehomedepot.model.repositories.SPGetTrailerType
import com.syrimex.thehomedepot.model.repositories.SPHHInit
import com.syrimex.thehomedepot.model.repositories.SPInspectionArea
import com.syrimex.thehomedepot.model.repositories.SPLocationByGroup
import com.syrimex.thehomedepot.model.repositories.SPLocationGroup
import com.syrimex.thehomedepot.model.repositories.SPOtherPurpose
import com.syrimex.thehomedepot.model.repositories.SPOutSummary
import com.syrimex.thehomedepot.model.repositories.SPPSASummary
import com.syrimex.thehomedepot.model.repositories.SPPerformCheckDigit
import com.syrimex.thehomedepot.model.repositories.SPPickUpByAttributeValue
import com.syrimex.thehomedepot.model.repositories.SPPlannedSiteArrivalMatch
import com.syrimex.thehomedepot.model.repositories.SPPrinter
import com.syrimex.thehomedepot.model.repositories.SPTrailerNumber
import com.syrimex.thehomedepot.model.repositories.SPTrailerNumberValidate
import com.syrimex.thehomedepot.model.repositories.SPTrailerOutBOLMatch
import com.syrimex.thehomedepot.model.repositories.SPTrailerPassMatch
import com.syrimex.thehomedepot.model.repositories.SPTrailerValue
import com.syrimex.thehomedepot.model.repositories.SPValidateCheckDigit
import com.syrimex.thehomedepot.model.repositories.SPValidateSealApprover
import com.syrimex.thehomedepot.model.repositories.SPValidateTrailerCheckOut
import com.syrimex.thehomedepot.model.repositories.SPValue

import kotlinx.coroutines.flow.Flow

interface IStoreProcedureRepository {
    /**
     * Returns Unit and takes no server URL, unlike the remote calls below, so whatever it
     * refreshes is located by the implementing class.
     */
    suspend fun refreshTokenReplacement()
    /**
     * Returns the concrete mutable HashMap rather than Map, so callers can change the map they
     * receive. force defaults to false, and what passing true changes is left to the
     * implementation.
     */
    suspend fun getTokenReplacementMap(force: Boolean = false): HashMap<String, String>
    /**
     * tokenNames and systemSettingName are plain Strings with no defaults. The returned list may
     * be empty as well as contain null entries, so reading its first element needs a guard.
     */
    suspend fun prAY_HHInit(
        serverUrl: String,
        tokenNames: String,
        systemSettingName: String
    ): Flow<List<SPHHInit?>>

    suspend fun prAY_HHGetTrailerNumber(
        serverUrl: String,
        trailer: String
    ): Flow<List<SPTrailerNumber?>>

    suspend fun prAY_HHGetLocationGroup(
        serverUrl: String,
        groupType: String
    ): Flow<List<SPLocationGroup?>>

    /**
     * prefix defaults to null, so a call with three arguments passes null for it. module and
     * tokenName have no default and must always be given.
     */
    suspend fun prAY_HHGetValueList(
        serverUrl: String,
        module: String,
        tokenName: String,
        prefix: String? = null
    ): Flow<List<SPValue?>>

    suspend fun ptAY_TrailerTypeAdd(
        serverUrl: String,
        trailerType: String,
        description: String,
        category: String
    ): Flow<String?>

    suspend fun prAY_HHGetTrailerPassMatch(
        serverUrl: String,
        gatePass: String,
        prefix: String
    ): Flow<List<SPTrailerPassMatch?>>

    /**
     * license and encryptLicense are adjacent Strings, so a call that swaps them still compiles.
     * Named arguments guard against that.
     */
    suspend fun prAY_HHGetDriverFromLicense(
        serverUrl: String,
        module: String,
        license: String,
        encryptLicense: String
    ): Flow<List<SPDriverFromLicense?>>

    /**
     * handheldName defaults to null here, whereas prAY_GetClientSite below requires a non-null
     * handheldName.
     */
    suspend fun prAY_HHGetPrinter(
        serverUrl: String,
        handheldName: String? = null
    ): Flow<List<SPPrinter?>>

    suspend fun prAY_GetClientSite(
        serverUrl: String,
        handheldName: String
    ): Flow<List<SPClientSite?>>

    suspend fun ptAY_ClientPrinterAssign(
        serverUrl: String,
        printerName: String,
        handheldName: String
    ): Flow<String?>

    /**
     * Shares the SPOutSummary row type with prAYthd_HHTrailerOutSummary and
     * prAYthd_HHOtherOutSummary, so a change to that type affects all three.
     */
    suspend fun prAY_HHBobtailOutSummary(
        serverUrl: String,
        module: String,
        gatePass: String
    ): Flow<List<SPOutSummary?>>

    suspend fun prAY_HHTrailerOutBOLMatch(
        serverUrl: String,
        trailer: String,
        bolNumber: String
    ): Flow<List<SPTrailerOutBOLMatch?>>

    /**
     * All twelve parameters are String, so a positional call with two arguments swapped still
     * compiles. pIbSpot here is spelled pIBSpot in ptAYthd_HHTrailerCheckOut, so named calls must
     * use each method's own spelling.
     */
    suspend fun ptAYthd_BobtailCheckout(
        serverUrl: String,
        pTicketNumber: String,
        pLicense: String,
        pState: String,
        pFirstName: String,
        pLastName: String,
        pTractor: String,
        pCheckDigit: String,
        pIbSpot: String,
        pOverrideCheckDigit: String,
        pUserName: String,
        pEncryptLicense: String
    ): Flow<String?>

    /**
     * pLiveLoad is the only Boolean among twenty-five parameters; the rest are String.
     * Named-argument callers must write pSealApproverName here but pSEALApproverName in
     * ptAYthd_HHTrailerCheckOut.
     */
    suspend fun ptAYthd_HHTrailerCheckin(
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
    ): Flow<String?>

    /**
     * returnEligible and carrierIn both default to null, so callers may pass only the trailer
     * number. The nullable Boolean gives three states: true, false or null.
     */
    suspend fun prAY_HHGetEmptyTrailerForPickUp(
        serverUrl: String,
        trailerNumber: String,
        returnEligible: Boolean? = null,
        carrierIn: String? = null
    ): Flow<List<SPEmptyTrailerForPickUp?>>

    /**
     * All twenty-four parameters are String, including pOverride and pOverrideCheckDigit, whereas
     * the trailer check-in call carries pLiveLoad as a Boolean. Unlike that call, this one takes
     * no pEncryptLicense.
     */
    suspend fun ptAYthd_HHTrailerCheckOut(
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
    ): Flow<String?>

    /**
     * Spells the handheld argument pHandHeldName, while the trailer check-in, trailer checkout and
     * print-ticket calls use pHandheldName. The difference matters only to callers using named
     * arguments.
     */
    suspend fun ptAY_HHBobtailCheckin(
        serverUrl: String,
        pTransportCo: String,
        pLicense: String,
        pState: String,
        pFirstName: String,
        pLastName: String,
        pTractor: String,
        pPickupTrailerNumber: String,
        pUserName: String,
        pHandHeldName: String,
        pEncryptLicense: String
    ): Flow<String?>

    /**
     * Takes a single sealException String and returns SPGetSealExceptionFlow rows. These differ
     * from the SPGetSealExceptionForCheckInAndOut rows of the two seal-exception calls further
     * down, which take only serverUrl.
     */
    suspend fun prAYthd_HHGetSealExceptionFlow(
        serverUrl: String,
        sealException: String
    ): Flow<List<SPGetSealExceptionFlow?>>

    /**
     * pBlankValue is an ordinary required String with no default, so callers must supply a value
     * on every call.
     */
    suspend fun ptAY_HHOtherCheckIn(
        serverUrl: String,
        pLicense: String,
        pState: String,
        pFirstName: String,
        pLastName: String,
        pLicensePlate: String,
        pPurpose: String,
        pUserName: String,
        pBlankValue: String,
        pHandHeldName: String,
        pEncryptLicense: String
    ): Flow<String?>

    suspend fun ptAY_HHOtherCheckOut(
        serverUrl: String,
        pTicketNumber: String,
        pLicense: String,
        pState: String,
        pUserName: String,
        pEncryptLicense: String
    ): Flow<String?>

    /**
     * Has exactly the same parameter list as ptAY_HHUpdateTrailerLocation below, so calling the
     * wrong one compiles without complaint.
     */
    suspend fun ptAY_HHRemoveTrailerFromZone(
        serverUrl: String,
        pTrailer: String,
        pZoneGroup: String,
        pZone: String,
        pUserName: String
    ): Flow<String?>

    suspend fun ptAY_HHUpdateTrailerLocation(
        serverUrl: String,
        pTrailer: String,
        pZoneGroup: String,
        pZone: String,
        pUserName: String
    ): Flow<String?>

    suspend fun ptAY_PrintTicket(
        serverUrl: String,
        pTicketNumber: String,
        pHandheldName: String,
        pUserName: String
    ): Flow<String?>

    suspend fun prAY_IsAccountLiveLoad(
        serverUrl: String,
        account: String
    ): Flow<List<SPAccountLiveLoad?>>

    /**
     * Both seal-exception lists take only serverUrl and share one row type, so only the method
     * name selects check-out over check-in.
     */
    suspend fun prAYthd_HHGetSealExceptionForCheckOut(serverUrl: String): Flow<List<SPGetSealExceptionForCheckInAndOut?>>

    suspend fun prAYthd_HHGetSealExceptionForCheckIn(serverUrl: String): Flow<List<SPGetSealExceptionForCheckInAndOut?>>

    suspend fun prAYi_HHGetInspectionArea(serverUrl: String): Flow<List<SPInspectionArea?>>

    /**
     * Returns the same SPConcern row type as prAYi_HHGetOpenConcerns, so both results fit one
     * collection type.
     */
    suspend fun prAYi_HHGetInspectionPoints(
        serverUrl: String,
        inspectArea: String
    ): Flow<List<SPConcern?>>

    suspend fun prAYi_HHGetOpenConcerns(
        serverUrl: String,
        module: String,
        carrier: String,
        trailer: String
    ): Flow<List<SPConcern?>>

    suspend fun prAY_HHTrailerValue(
        serverUrl: String,
        trailer: String,
        tokenName: String,
        value: String
    ): Flow<List<SPTrailerValue?>>

    suspend fun prAY_HHOtherPurpose(serverUrl: String): Flow<List<SPOtherPurpose?>>

    suspend fun prAY_HHPSASummary(
        serverUrl: String,
        module: String,
        tokenValue: String
    ): Flow<List<SPPSASummary?>>

    suspend fun prAY_HHAuditGetTrailerInfo(
        serverUrl: String,
        module: String,
        trailer: String
    ): Flow<List<SPAuditGetTrailerInfo?>>

    suspend fun prAY_HHLocationByGroup(
        serverUrl: String,
        locationGroup: String,
        startLoc: String
    ): Flow<List<SPLocationByGroup?>>

    suspend fun prAYthd_HHGetTrailerType(
        serverUrl: String,
        module: String,
        carrier: String,
        trailer: String
    ): Flow<List<SPGetTrailerType?>>

    suspend fun prAYthd_HHTrailerNumberValidate(
        serverUrl: String,
        carrier: String,
        trailer: String
    ): Flow<List<SPTrailerNumberValidate?>>

    suspend fun prAY_GetKeyPassPhrase(
        serverUrl: String,
        keyName: String
    ): Flow<List<SPGetKeyPassPhrase?>>

    /**
     * gatePass, license, state and encryptLicense are four adjacent Strings, so their order must
     * be kept by hand or with named arguments.
     */
    suspend fun prAY_HHGetTicketInfo(
        serverUrl: String,
        gatePass: String,
        license: String,
        state: String,
        encryptLicense: String
    ): Flow<List<SPGetTicketInfo?>>

    suspend fun prAYthd_HHPerformCheckDigit(
        serverUrl: String,
        gatePass: String
    ): Flow<List<SPPerformCheckDigit?>>

    suspend fun prAYthd_HHValidateSealApprover(
        serverUrl: String,
        userName: String
    ): Flow<List<SPValidateSealApprover?>>

    /**
     * pIBParkingLoc keeps the p prefix that the other lookup parameters lack, so named-argument
     * callers must spell it as declared.
     */
    suspend fun prAYthd_ValidateCheckDigit(
        serverUrl: String,
        gatePass: String,
        checkDigit: String,
        pIBParkingLoc: String
    ): Flow<List<SPValidateCheckDigit?>>

    suspend fun prAYthd_HHTrailerOutSummary(
        serverUrl: String,
        module: String,
        trailer: String
    ): Flow<List<SPOutSummary?>>

    suspend fun prAYthd_HHOtherOutSummary(
        serverUrl: String,
        module: String,
        gatePass: String
    ): Flow<List<SPOutSummary?>>

    /**
     * Takes the same module, tokenName and tokenValue Strings as prAY_HHPlannedSiteArrivalMatch,
     * so the same three inputs can feed both. Only the row types differ.
     */
    suspend fun prAY_HHPickUpByAttributeValue(
        serverUrl: String,
        module: String,
        tokenName: String,
        tokenValue: String
    ): Flow<List<SPPickUpByAttributeValue?>>

    suspend fun prAY_HHPlannedSiteArrivalMatch(
        serverUrl: String,
        module: String,
        tokenName: String,
        tokenValue: String
    ): Flow<List<SPPlannedSiteArrivalMatch?>>

    suspend fun prAY_HHValidateTrailerCheckOut(
        serverUrl: String,
        gatePass: String,
        trailerNumber: String
    ): Flow<List<SPValidateTrailerCheckOut?>>

    /**
     * carrier and carrierOut are both required here, while prAY_HHGetEmptyTrailerForPickUp takes
     * carrierIn as an optional argument that defaults to null.
     */
    suspend fun prAY_HHGetEmptyByCarrierForPickUp(
        serverUrl: String,
        carrier: String,
        carrierOut: String
    ): Flow<List<SPEmptyByCarrierForPickUp?>>
}
