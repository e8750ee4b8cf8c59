/*
 * Calls remote server procedures and keeps a local token-name-to-value cache. Each procedure
 * method calls its matching ...Flow helper with the caller's arguments. It passes the block the
 * helper returns to flow() and applies flowOn(Dispatchers.IO), so nothing inside the block runs
 * until a collector subscribes. Most helpers also get the repository itself as their last
 * argument, but the ptAY/ptAYthd helpers and prAY_HHInitFlow do not. The token map is the only
 * state: getTokenReplacementMap fills it on first use or on demand, and refreshTokenReplacement
 * rebuilds it from the first list the DAO emits.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.database.TokenReplacementDao
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The DAO is used only by refreshTokenReplacement. Every other member forwards its arguments
 * unchanged to a ...Flow helper and does no validation of its own.
 */
class StoreProcedureRepository(private val tokenReplacementDao: TokenReplacementDao) :
    IStoreProcedureRepository {
    /**
     * Empty means either not loaded yet or the DAO gave no usable rows, and in both cases the next
     * getTokenReplacementMap call reloads it. Callers get this same instance, not a copy, so they
     * see later refreshes in place, and any change they make writes into this cache.
     */
    private val tokenReplacement = hashMapOf<String, String>()

    /**
     * Example: on an empty map, a call with force=false triggers a refresh. A later call with
     * force=false returns the existing entries without touching the DAO. Any call with force=true
     * reloads. If the DAO holds no named rows, every call reloads because the map stays empty.
     */
    override suspend fun getTokenReplacementMap(force: Boolean): HashMap<String, String> {
        if (force || tokenReplacement.isEmpty()) refreshTokenReplacement()

        // Returns the live field, so a later refresh clears and refills the very object the caller
        // holds.
        return tokenReplacement
    }

    override suspend fun refreshTokenReplacement() {
        // Clearing first makes tokens that were removed from the DAO drop out of the cache. It
        // also leaves the map empty while the read suspends, and for good if the read yields
        // nothing.
        tokenReplacement.clear()
        // firstOrNull takes only the first list the DAO flow emits and then stops collecting, so
        // this returns instead of observing forever. If the flow completes without emitting, the
        // result is null and the ?. skips the loop.
        tokenReplacementDao.getAll().firstOrNull()?.forEach { tokenReplace ->
            if (tokenReplace.tokenName.isNotEmpty()) {
                // Rows with an empty name are dropped, and for a repeated name the later row wins.
                // For example, rows (A,1), (empty name,2), (A,3) leave the map as {A=3}.
                tokenReplacement[tokenReplace.tokenName] = tokenReplace.tokenValue
            }
        }
    }

    /**
     * The helper call runs right here and yields the builder block. flow() wraps it cold, so each
     * collection runs the block afresh, and flowOn moves that work to Dispatchers.IO while the
     * collector stays in its own context. The nullable handheldName is forwarded as is.
     */
    override suspend fun prAY_HHGetPrinter(serverUrl: String, handheldName: String?) =
        flow(prAY_HHGetPrinterFlow(serverUrl, handheldName, this)).flowOn(Dispatchers.IO)

    /**
     * This helper gets no repository reference. The two name strings go by position, so swapping
     * printerName and handheldName in either signature would still compile and send them reversed.
     */
    override suspend fun ptAY_ClientPrinterAssign(
        serverUrl: String,
        printerName: String,
        handheldName: String
    ) = flow(ptAY_ClientPrinterAssignFlow(serverUrl, printerName, handheldName)).flowOn(Dispatchers.IO)

    /**
     * The return type is inferred from the helper's block and must still match what
     * IStoreProcedureRepository declares. Changing what a helper emits therefore breaks this
     * override at compile time rather than silently.
     */
    override suspend fun prAY_HHGetLocationGroup(serverUrl: String, groupType: String) =
        flow(prAY_HHGetLocationGroupFlow(serverUrl, groupType, this)).flowOn(Dispatchers.IO)

    /**
     * startLoc is passed through unchanged, after locationGroup, and any meaning it has is decided
     * inside the helper.
     */
    override suspend fun prAY_HHLocationByGroup(
        serverUrl: String,
        locationGroup: String,
        startLoc: String
    ) = flow(
        prAY_HHLocationByGroupFlow(
            serverUrl,
            locationGroup,
            startLoc,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * The arguments reach the helper in declaration order, followed by the repository reference.
     */
    override suspend fun prAY_HHAuditGetTrailerInfo(
        serverUrl: String,
        module: String,
        trailer: String,
    ) = flow(
        prAY_HHAuditGetTrailerInfoFlow(
            serverUrl,
            module,
            trailer,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Same wrapping as above: the block is built now, then runs on Dispatchers.IO once collected.
     */
    override suspend fun prAY_HHGetTrailerNumber(serverUrl: String, trailer: String) =
        flow(prAY_HHGetTrailerNumberFlow(serverUrl, trailer, this)).flowOn(Dispatchers.IO)

    /**
     * prefix may be null and is forwarded with no default, so the helper alone decides what a null
     * prefix means.
     */
    override suspend fun prAY_HHGetValueList(
        serverUrl: String,
        module: String,
        tokenName: String,
        prefix: String?,
    ) = flow(
        prAY_HHGetValueListFlow(
            serverUrl,
            module,
            tokenName,
            prefix,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Both license and encryptLicense are forwarded. This layer does not derive one from the other
     * or check that they agree.
     */
    override suspend fun prAY_HHGetDriverFromLicense(
        serverUrl: String,
        module: String,
        license: String,
        encryptLicense: String
    ) = flow(
        prAY_HHGetDriverFromLicenseFlow(
            serverUrl,
            module,
            license,
            encryptLicense,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * returnEligible and carrierIn are both nullable and go through untouched, so a null reaches
     * the helper exactly as the caller passed it.
     */
    override suspend fun prAY_HHGetEmptyTrailerForPickUp(
        serverUrl: String,
        trailerNumber: String,
        returnEligible: Boolean?,
        carrierIn: String?,
    ) = flow(
        prAY_HHGetEmptyTrailerForPickUpFlow(
            serverUrl,
            trailerNumber,
            returnEligible,
            carrierIn,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * carrier and carrierOut are adjacent Strings, so the compiler cannot catch them being swapped
     * at the call site.
     */
    override suspend fun prAY_HHGetEmptyByCarrierForPickUp(
        serverUrl: String,
        carrier: String,
        carrierOut: String,
    ) = flow(
        prAY_HHGetEmptyByCarrierForPickUpFlow(
            serverUrl,
            carrier,
            carrierOut,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * tokenName and tokenValue are passed as the caller gives them. They are not looked up in the
     * token cache here.
     */
    override suspend fun prAY_HHPickUpByAttributeValue(
        serverUrl: String,
        module: String,
        tokenName: String,
        tokenValue: String
    ) = flow(
        prAY_HHPickUpByAttributeValueFlow(
            serverUrl,
            module,
            tokenName,
            tokenValue,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * The four lookup values come first and the repository reference sixth, matching the helper's
     * positional order.
     */
    override suspend fun prAY_HHGetTicketInfo(
        serverUrl: String,
        gatePass: String,
        license: String,
        state: String,
        encryptLicense: String
    ) = flow(
        prAY_HHGetTicketInfoFlow(
            serverUrl,
            gatePass, license, state, encryptLicense, this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Takes one lookup value and, like the other prAY methods, also hands the block the
     * repository.
     */
    override suspend fun prAYthd_HHPerformCheckDigit(serverUrl: String, gatePass: String) =
        flow(prAYthd_HHPerformCheckDigitFlow(serverUrl, gatePass, this)).flowOn(Dispatchers.IO)

    /**
     * The three Strings after serverUrl go by position, so their order must match the helper's
     * parameter list.
     */
    override suspend fun prAYthd_ValidateCheckDigit(
        serverUrl: String,
        gatePass: String,
        checkDigit: String,
        pIBParkingLoc: String
    ) = flow(
        prAYthd_ValidateCheckDigitFlow(
            serverUrl,
            gatePass,
            checkDigit,
            pIBParkingLoc,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * module and gatePass are passed in that order.
     */
    override suspend fun prAY_HHBobtailOutSummary(
        serverUrl: String,
        module: String,
        gatePass: String
    ) = flow(
        prAY_HHBobtailOutSummaryFlow(serverUrl, module, gatePass, this)
    ).flowOn(Dispatchers.IO)

    /**
     * Has the same parameter shape as prAY_HHPickUpByAttributeValue but targets a different
     * helper, so the two calls are easy to confuse.
     */
    override suspend fun prAY_HHPlannedSiteArrivalMatch(
        serverUrl: String,
        module: String,
        tokenName: String,
        tokenValue: String
    ) = flow(
        prAY_HHPlannedSiteArrivalMatchFlow(
            serverUrl,
            module,
            tokenName,
            tokenValue,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Each call produces a new cold flow, so collecting the result twice runs the block twice.
     */
    override suspend fun prAY_HHPSASummary(serverUrl: String, module: String, tokenValue: String) =
        flow(prAY_HHPSASummaryFlow(serverUrl, module, tokenValue, this)).flowOn(Dispatchers.IO)

    /**
     * carrier precedes trailer here, as in prAYi_HHGetOpenConcerns.
     */
    override suspend fun prAYthd_HHGetTrailerType(
        serverUrl: String,
        module: String,
        carrier: String,
        trailer: String
    ) = flow(
        prAYthd_HHGetTrailerTypeFlow(
            serverUrl,
            module,
            carrier,
            trailer,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Takes only the server URL, yet the block still receives the repository.
     */
    override suspend fun prAYthd_HHGetSealExceptionForCheckIn(
        serverUrl: String,
    ) = flow(prAYthd_HHGetSealExceptionForCheckInFlow(serverUrl, this)).flowOn(Dispatchers.IO)

    /**
     * The helper's name is this method's name with Flow appended, the same rule as every other
     * method, which gives it the doubled suffix.
     */
    override suspend fun prAYthd_HHGetSealExceptionFlow(serverUrl: String, sealException: String) =
        flow(prAYthd_HHGetSealExceptionFlowFlow(serverUrl, sealException, this)).flowOn(Dispatchers.IO)

    /**
     * userName is forwarded unchanged.
     */
    override suspend fun prAYthd_HHValidateSealApprover(serverUrl: String, userName: String) =
        flow(prAYthd_HHValidateSealApproverFlow(serverUrl, userName, this)).flowOn(Dispatchers.IO)

    /**
     * Like the other URL-only lookups, this needs only serverUrl plus the repository.
     */
    override suspend fun prAYi_HHGetInspectionArea(serverUrl: String) =
        flow(prAYi_HHGetInspectionAreaFlow(serverUrl, this)).flowOn(Dispatchers.IO)

    /**
     * module, carrier and trailer go through in that order.
     */
    override suspend fun prAYi_HHGetOpenConcerns(
        serverUrl: String,
        module: String,
        carrier: String,
        trailer: String,
    ) = flow(prAYi_HHGetOpenConcernsFlow(serverUrl, module, carrier, trailer, this)).flowOn(Dispatchers.IO)

    /**
     * inspectArea is passed through as given.
     */
    override suspend fun prAYi_HHGetInspectionPoints(serverUrl: String, inspectArea: String) =
        flow(prAYi_HHGetInspectionPointsFlow(serverUrl, inspectArea, this)).flowOn(Dispatchers.IO)

    /**
     * account is passed through as given.
     */
    override suspend fun prAY_IsAccountLiveLoad(serverUrl: String, account: String) =
        flow(prAY_IsAccountLiveLoadFlow(serverUrl, account, this)).flowOn(Dispatchers.IO)

    /**
     * carrier comes before trailer, matching prAYthd_HHGetTrailerType's order.
     */
    override suspend fun prAYthd_HHTrailerNumberValidate(
        serverUrl: String,
        carrier: String,
        trailer: String
    ) = flow(
        prAYthd_HHTrailerNumberValidateFlow(
            serverUrl,
            carrier,
            trailer,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Takes only the server URL plus the repository.
     */
    override suspend fun prAY_HHOtherPurpose(serverUrl: String) =
        flow(prAY_HHOtherPurposeFlow(serverUrl, this)).flowOn(Dispatchers.IO)

    /**
     * gatePass precedes trailerNumber.
     */
    override suspend fun prAY_HHValidateTrailerCheckOut(
        serverUrl: String,
        gatePass: String,
        trailerNumber: String,
    ) = flow(
        prAY_HHValidateTrailerCheckOutFlow(
            serverUrl,
            gatePass,
            trailerNumber,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Follows the same module-then-key order as prAY_HHBobtailOutSummary and
     * prAYthd_HHTrailerOutSummary.
     */
    override suspend fun prAYthd_HHOtherOutSummary(serverUrl: String, module: String, gatePass: String) =
        flow(
            prAYthd_HHOtherOutSummaryFlow(
                serverUrl,
                module,
                gatePass,
                this
            )
        ).flowOn(Dispatchers.IO)

    /**
     * Unlike prAY_HHGetValueList, prefix here is a non-null String.
     */
    override suspend fun prAY_HHGetTrailerPassMatch(
        serverUrl: String,
        gatePass: String,
        prefix: String,
    ) = flow(
        prAY_HHGetTrailerPassMatchFlow(
            serverUrl,
            gatePass,
            prefix,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * trailer precedes bolNumber.
     */
    override suspend fun prAY_HHTrailerOutBOLMatch(
        serverUrl: String,
        trailer: String,
        bolNumber: String
    ) = flow(
        prAY_HHTrailerOutBOLMatchFlow(
            serverUrl,
            trailer,
            bolNumber,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Mirrors prAYthd_HHGetSealExceptionForCheckIn but calls the check-out helper.
     */
    override suspend fun prAYthd_HHGetSealExceptionForCheckOut(
        serverUrl: String,
    ) = flow(prAYthd_HHGetSealExceptionForCheckOutFlow(serverUrl, this)).flowOn(Dispatchers.IO)

    /**
     * The key passed after module is trailer, not gatePass as in the other out-summaries.
     */
    override suspend fun prAYthd_HHTrailerOutSummary(serverUrl: String, module: String, trailer: String) =
        flow(
            prAYthd_HHTrailerOutSummaryFlow(
                serverUrl,
                module,
                trailer,
                this
            )
        ).flowOn(Dispatchers.IO)

    /**
     * value is forwarded after tokenName.
     */
    override suspend fun prAY_HHTrailerValue(
        serverUrl: String,
        trailer: String,
        tokenName: String,
        value: String,
    ) = flow(
        prAY_HHTrailerValueFlow(
            serverUrl,
            trailer,
            tokenName,
            value,
            this
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Unlike the other prAY methods, this passes no repository reference to its helper.
     */
    override suspend fun prAY_HHInit(serverUrl: String, tokenNames: String, systemSettingName: String) =
        flow(
            prAY_HHInitFlow(
                serverUrl,
                tokenNames,
                systemSettingName
            )
        ).flowOn(Dispatchers.IO)

    /**
     * keyName is forwarded as given.
     */
    override suspend fun prAY_GetKeyPassPhrase(serverUrl: String, keyName: String) =
        flow(prAY_GetKeyPassPhraseFlow(serverUrl, keyName, this)).flowOn(Dispatchers.IO)

    /**
     * handheldName is non-null here, unlike in prAY_HHGetPrinter.
     */
    override suspend fun prAY_GetClientSite(serverUrl: String, handheldName: String) =
        flow(prAY_GetClientSiteFlow(serverUrl, handheldName, this)).flowOn(Dispatchers.IO)

    /**
     * Forwards 25 arguments by position, and all but pLiveLoad are Strings. Reordering a parameter
     * in either this list or the helper's would still compile and send values to the wrong fields,
     * so both lists must change together.
     */
    override suspend fun ptAYthd_HHTrailerCheckin(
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
    ) = flow(
        ptAYthd_HHTrailerCheckinFlow(
            serverUrl,
            pTrailer,
            pCarrier,
            pVendor,
            pLiveLoad,
            pDriverID,
            pState,
            pFirstName,
            pLastName,
            pTractor,
            pLoadStatus,
            pTrailerType,
            pSealException,
            pExpectedSeal,
            pNewSeal,
            pActualSeal,
            pSealApproverName,
            pInspectionPoint,
            pDamagedComments,
            pBrokerCarrier,
            pSAID,
            pPickUpTrailerNumber,
            pUserName,
            pHandheldName,
            pEncryptLicense
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Eleven positional Strings; the same ordering rule as the trailer check-in applies.
     */
    override suspend fun ptAY_HHBobtailCheckin(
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
    ) = flow(
        ptAY_HHBobtailCheckinFlow(
            serverUrl,
            pTransportCo,
            pLicense,
            pState,
            pFirstName,
            pLastName,
            pTractor,
            pPickupTrailerNumber,
            pUserName,
            pHandHeldName,
            pEncryptLicense
        )
    ).flowOn(Dispatchers.IO)

    /**
     * pBlankValue is forwarded as the caller supplies it, between pUserName and pHandHeldName.
     */
    override suspend fun ptAY_HHOtherCheckIn(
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
    ) = flow(
        ptAY_HHOtherCheckInFlow(
            serverUrl,
            pLicense,
            pState,
            pFirstName,
            pLastName,
            pLicensePlate,
            pPurpose,
            pUserName,
            pBlankValue,
            pHandHeldName,
            pEncryptLicense
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Passes six Strings, with pEncryptLicense last and no repository reference.
     */
    override suspend fun ptAY_HHOtherCheckOut(
        serverUrl: String,
        pTicketNumber: String,
        pLicense: String,
        pState: String,
        pUserName: String,
        pEncryptLicense: String
    ) = flow(
        ptAY_HHOtherCheckOutFlow(
            serverUrl,
            pTicketNumber,
            pLicense,
            pState,
            pUserName,
            pEncryptLicense
        )
    ).flowOn(Dispatchers.IO)

    /**
     * pOverrideCheckDigit and pOverride are separate String arguments, so they are not
     * interchangeable even though both are overrides.
     */
    override suspend fun ptAYthd_HHTrailerCheckOut(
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
    ) = flow(
        ptAYthd_HHTrailerCheckOutFlow(
            serverUrl,
            pTrailer,
            pCarrier,
            pGatePass,
            pDriverID,
            pState,
            pFirstName,
            pLastName,
            pTractor,
            pLoadStatus,
            pSealException,
            pExpectedSeal,
            pNewSeal,
            pActualSeal,
            pSEALApproverName,
            pPickUpApproverName,
            pInspectionPoint,
            pDamagedComments,
            pCheckDigit,
            pIBSpot,
            pOverrideCheckDigit,
            pUserName,
            pHandheldName,
            pOverride
        )
    ).flowOn(Dispatchers.IO)

    /**
     * Has the same parameter list as ptAY_HHRemoveTrailerFromZone, and only the helper differs, so
     * a mix-up between the two would compile.
     */
    override suspend fun ptAY_HHUpdateTrailerLocation(
        serverUrl: String,
        pTrailer: String,
        pZoneGroup: String,
        pZone: String,
        pUserName: String
    ) = flow(
        ptAY_HHUpdateTrailerLocationFlow(
            serverUrl,
            pTrailer,
            pZoneGroup,
            pZone,
            pUserName
        )
    ).flowOn(Dispatchers.IO)

    /**
     * The zone group and zone are passed in the same order as for the location update.
     */
    override suspend fun ptAY_HHRemoveTrailerFromZone(
        serverUrl: String,
        pTrailer: String,
        pZoneGroup: String,
        pZone: String,
        pUserName: String
    ) = flow(
        ptAY_HHRemoveTrailerFromZoneFlow(
            serverUrl,
            pTrailer,
            pZoneGroup,
            pZone,
            pUserName
        )
    ).flowOn(Dispatchers.IO)

    /**
     * pCheckDigit, pIbSpot and pOverrideCheckDigit appear in the same relative order as in the
     * trailer check-out.
     */
    override suspend fun ptAYthd_BobtailCheckout(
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
    ) = flow(
        ptAYthd_BobtailCheckoutFlow(
            serverUrl,
            pTicketNumber,
            pLicense,
            pState,
            pFirstName,
            pLastName,
            pTractor,
            pCheckDigit,
            pIbSpot,
            pOverrideCheckDigit,
            pUserName,
            pEncryptLicense
        )
    ).flowOn(Dispatchers.IO)

    /**
     * trailerType, description and category go by position, with no repository reference.
     */
    override suspend fun ptAY_TrailerTypeAdd(
        serverUrl: String,
        trailerType: String,
        description: String,
        category: String
    ) = flow(
        ptAY_TrailerTypeAddFlow(
            serverUrl,
            trailerType,
            description,
            category
        )
    ).flowOn(Dispatchers.IO)

    /**
     * pTicketNumber comes before pHandheldName and pUserName, and the work runs on Dispatchers.IO
     * when collected, like every other method here.
     */
    override suspend fun ptAY_PrintTicket(
        serverUrl: String,
        pTicketNumber: String,
        pHandheldName: String,
        pUserName: String
    ) = flow(
        ptAY_PrintTicketFlow(
            serverUrl,
            pTicketNumber,
            pHandheldName,
            pUserName
        )
    ).flowOn(Dispatchers.IO)

}
