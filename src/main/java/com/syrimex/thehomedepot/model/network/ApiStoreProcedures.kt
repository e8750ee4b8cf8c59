/*
 * Turns typed call arguments into single command strings in two text formats and logs them;
 * nothing here sends them anywhere. Each public function fixes a procedure name and an argument
 * order, then hands off to one of two private builders. buildProcedure joins arguments with
 * commas, sends digit-only values bare and wraps everything else in single quotes with inner
 * quotes doubled. buildStoredProcedure joins arguments with pipes and rejects any argument that
 * holds a pipe. The object keeps no mutable state, so the functions can be called in any order.
 */
package com.syrimex.thehomedepot.model.network

import com.syrimex.thehomedepot.utils.logs.Log

/**
 * Builds "stored procedure" C1 strings
 * Procedures: comma delimited parameters, text values wrapped in single quotes
 * Stored procedures: pipe char - | delimited command strings
 * EX: "PrAY_HHGetPrinter 'null'"
 */

object ApiStoreProcedures {

    /**
     * Log tag for every command written by the two builders; it resolves to the object's simple
     * class name.
     */
    private val TAG = ApiStoreProcedures::class.java.simpleName
    /**
     * Text sent in place of a missing value. It is not made only of digits, so buildProcedure
     * sends it quoted as 'null', as in the header example.
     */
    private const val NULL_KEYWORD = "null"

    /**
     * @param procedureName
     * @param args
     * @param logCommand false keeps the command out of the log, e.g. when it holds a password
     * @return "[procedure_name] [param1],[param2]..."
     */
    private fun buildProcedure(
        procedureName: String,
        vararg args: String,
        logCommand: Boolean = true
    ): String {
        // With no arguments the joined string is empty, so the result is the name plus a trailing
        // space, e.g. "PrAY_HHOtherPurpose ".
        val paramString =
            args.joinToString(separator = ",", prefix = "", postfix = "") { s ->
                // add quotations to strings that are not made only of digits
                if ("^[0-9]+\$".toRegex().containsMatchIn(s)) {
                    s
                } else {
                    "'${s.replace("'", "''")}'"
                }
            }
        // One space separates name and parameters, e.g. prAY_HHLocationByGroup("A1", "0005") gives
        // "PrAY_HHLocationByGroup 'A1',0005".
        val procCommandString = "$procedureName $paramString"
        // Only prAY_ValidateHandHeldUser passes false; every other caller takes the default and is
        // logged at debug level.
        if (logCommand) {
            Log.d(TAG, procCommandString)
        }
        // The caller gets the text back and is responsible for sending it.
        return procCommandString
    }

    /**
     * @param procedureName
     * @param args
     * @return C1 format of stored procedure command "storedprocedure_name |arg1|arg2|arg3|...."
     */
    private fun buildStoredProcedure(
        procedureName: String,
        vararg args: String
    ): String {
        // Values are neither quoted nor escaped in this format, so a '|' inside one would shift
        // every later field. require throws IllegalArgumentException before anything is built or
        // logged. Empty strings are allowed and leave empty fields, e.g. "X |a||c".
        require(args.none { it.contains('|') }) {
            "$procedureName parameters must not contain the '|' delimiter"
        }
        // Commas and single quotes in values pass through unchanged, unlike in buildProcedure.
        val paramString = args.joinToString(
            separator = "|"
        )
        // A pipe comes before the first value as well, so N arguments give N pipes. For example,
        // ptAY_TrailerTypeAdd("53", "Dry Van", "T") gives "PtAY_TrailerTypeAdd |53|Dry Van|T".
        val procCommandString = "$procedureName |$paramString"
        // Every stored-procedure command is logged in full. This builder has no logCommand switch.
        Log.d(TAG, procCommandString)
        return procCommandString
    }

    /**
     * @param pHandheldName
     * the text "null" is sent when no name is given
     * @return "PrAY_HHGetPrinter [pHandheldName]"
     */
    fun prAY_HHGetPrinter(
        pHandheldName: String? = null
    ): String {
        // A null name and the literal text "null" both produce "PrAY_HHGetPrinter 'null'".
        return buildProcedure(
            procedureName = "PrAY_HHGetPrinter",
            pHandheldName ?: NULL_KEYWORD
        )
    }

    /**
     * @return "PtAY_ClientPrinterAssign |[pPrinterName]|[pHandheldName]"
     */
    fun ptAY_ClientPrinterAssign(
        pPrinterName: String,
        pHandheldName: String
    ): String {
        // Fields are positional: printer first, then handheld. Swapping the arguments changes the
        // meaning without any error.
        return buildStoredProcedure(
            procedureName = "PtAY_ClientPrinterAssign",
            pPrinterName,
            pHandheldName
        )
    }

    /**
     * @return "PrAY_HHGetLocationGroup [pGroupType]"
     */
    fun prAY_HHGetLocationGroup(pGroupType: String): String {
        // Single argument; a digit-only group type is sent unquoted and anything else is sent
        // quoted.
        return buildProcedure(
            procedureName = "PrAY_HHGetLocationGroup",
            pGroupType
        )
    }

    /**
     * @return "PrAY_HHLocationByGroup [pLocationGroup],[pStartLoc]"
     */
    fun prAY_HHLocationByGroup(
        pLocationGroup: String,
        pStartLoc: String
    ): String {
        // The location group and the start location are quoted or left bare independently.
        // "G1","100" gives 'G1',100.
        return buildProcedure(
            procedureName = "PrAY_HHLocationByGroup",
            pLocationGroup,
            pStartLoc
        )
    }

    /**
     * @return "PrAY_HHAuditGetTrailerInfo [pModule],[pTrailer]"
     */
    fun prAY_HHAuditGetTrailerInfo(
        pModule: String,
        pTrailer: String
    ): String {
        // Module comes before trailer. A trailer number like "0042" is sent bare with its leading
        // zeros kept as typed.
        return buildProcedure(
            procedureName = "PrAY_HHAuditGetTrailerInfo",
            pModule,
            pTrailer
        )
    }

    /**
     * @return "PrAY_HHGetTrailerNumber [pTrailer]"
     */
    fun prAY_HHGetTrailerNumber(pTrailer: String): String {
        // The same trailer value can go out in either form: "12345" bare, "TR12" as 'TR12'.
        return buildProcedure(
            procedureName = "PrAY_HHGetTrailerNumber",
            pTrailer
        )
    }

    /**
     * @return "PrAY_HHGetValueList [pModule],[pTokenName],[pPrefix]"
     */
    fun prAY_HHGetValueList(
        pModule: String,
        pTokenName: String,
        pPrefix: String
    ): String {
        // Three positional values. An empty prefix is sent as '' rather than dropped, so the
        // parameter count stays at three.
        return buildProcedure(
            procedureName = "PrAY_HHGetValueList",
            pModule,
            pTokenName,
            pPrefix
        )
    }

    /**
     * @return "PrAY_HHGetDriverFromLicense [pModule],[pLicense],[pEncryptLicense]"
     */
    fun prAY_HHGetDriverFromLicense(
        pModule: String,
        pLicense: String,
        pEncryptLicense: String
    ): String {
        // Both the plain and the encrypted license are passed through the same quoting rule. This
        // command is logged, unlike the user validation call.
        return buildProcedure(
            procedureName = "PrAY_HHGetDriverFromLicense",
            pModule,
            pLicense,
            pEncryptLicense
        )
    }

    /**
     * @return "PrAY_HHGetEmptyTrailerForPickUp [pTrailerNumber],[pReturnEligible],[pCarrierIn]"
     */
    fun prAY_HHGetEmptyTrailerForPickUp(
        pTrailerNumber: String,
        pReturnEligible: String,
        pCarrierIn: String
    ): String {
        // pReturnEligible is plain text here, so the caller chooses its spelling. Compare
        // ptAYthd_HHTrailerCheckin, which maps a Boolean to "Yes"/"No".
        return buildProcedure(
            procedureName = "PrAY_HHGetEmptyTrailerForPickUp",
            pTrailerNumber,
            pReturnEligible,
            pCarrierIn
        )
    }

    /**
     * @return "PrAY_HHGetEmptybyCarrierForPickUp [pCarrier],[pCarrierOut]"
     */
    fun prAY_HHGetEmptybyCarrierForPickUp(
        pCarrier: String,
        pCarrierOut: String
    ): String {
        // Two carrier values in the order carrier, then carrier out.
        return buildProcedure(
            procedureName = "PrAY_HHGetEmptybyCarrierForPickUp",
            pCarrier,
            pCarrierOut
        )
    }

    /**
     * @return "PrAY_HHPickUpByAttributeValue [pModule],[pTokenName],[pTokenValue]"
     */
    fun prAY_HHPickUpByAttributeValue(
        pModule: String,
        pTokenName: String,
        pTokenValue: String
    ): String {
        // Same three-field shape as prAY_HHPlannedSiteArrivalMatch. Only the procedure name
        // differs.
        return buildProcedure(
            procedureName = "PrAY_HHPickUpByAttributeValue",
            pModule,
            pTokenName,
            pTokenValue
        )
    }

    /**
     * @return "PrAY_HHGetTicketInfo [pGatePass],[pLicense],[pState],[pEncryptLicense]"
     */
    fun prAY_HHGetTicketInfo(
        pGatePass: String,
        pLicense: String,
        pState: String,
        pEncryptLicense: String
    ): String {
        // Four positional values: gate pass, license, state, encrypted license. A numeric gate
        // pass goes out bare and a two-letter state goes out quoted.
        return buildProcedure(
            procedureName = "PrAY_HHGetTicketInfo",
            pGatePass,
            pLicense,
            pState,
            pEncryptLicense
        )
    }

    /**
     * @return "PrAYthd_HHPerformCheckDigit [pGatePass]"
     */
    fun prAYthd_HHPerformCheckDigit(pGatePass: String): String {
        // The gate pass alone is sent.
        return buildProcedure(
            procedureName = "PrAYthd_HHPerformCheckDigit",
            pGatePass
        )
    }

    /**
     * @return "PrAYthd_ValidateCheckDigit [pGatePass],[pCheckDigit],[pIBParkingLoc]"
     */
    fun prAYthd_ValidateCheckDigit(
        pGatePass: String,
        pCheckDigit: String,
        pIBParkingLoc: String
    ): String {
        // Three values in the order gate pass, check digit, parking location. A check digit of "7"
        // is sent bare.
        return buildProcedure(
            procedureName = "PrAYthd_ValidateCheckDigit",
            pGatePass,
            pCheckDigit,
            pIBParkingLoc
        )
    }

    /**
     * @return "PrAY_HHBobtailOutSummary [pModule],[pGatePass]"
     */
    fun prAY_HHBobtailOutSummary(
        pModule: String,
        pGatePass: String
    ): String {
        // Module then gate pass, the same shape as prAYthd_HHOtherOutSummary.
        return buildProcedure(
            procedureName = "PrAY_HHBobtailOutSummary",
            pModule,
            pGatePass
        )
    }

    /**
     * @return "PrAY_HHPlannedSiteArrivalMatch [pModule],[pTokenName],[pTokenValue]"
     */
    fun prAY_HHPlannedSiteArrivalMatch(
        pModule: String,
        pTokenName: String,
        pTokenValue: String
    ): String {
        // Three values in the order module, token name, token value.
        return buildProcedure(
            procedureName = "PrAY_HHPlannedSiteArrivalMatch",
            pModule,
            pTokenName,
            pTokenValue
        )
    }

    /**
     * @return "PrAY_HHPSASummary [pModule],[pTokenValue]"
     */
    fun prAY_HHPSASummary(
        pModule: String,
        pTokenValue: String
    ): String {

        // Two values; a token value made only of digits is unquoted.
        return buildProcedure(
            procedureName = "PrAY_HHPSASummary",
            pModule,
            pTokenValue
        )
    }

    /**
     * @return "PrAYthd_HHGetTrailerType [pModule],[pCarrier],[pTrailer]"
     */
    fun prAYthd_HHGetTrailerType(
        pModule: String,
        pCarrier: String,
        pTrailer: String
    ): String {
        // Module, carrier, trailer. prAYi_HHGetOpenConcerns uses the same order.
        return buildProcedure(
            procedureName = "PrAYthd_HHGetTrailerType",
            pModule,
            pCarrier,
            pTrailer
        )
    }

    /**
     * @return "PrAYthd_HHGetSealExceptionForCheckIn "
     */
    fun prAYthd_HHGetSealExceptionForCheckIn(): String {
        // Called with no arguments, so the string ends in a trailing space, as the @return shows.
        return buildProcedure("PrAYthd_HHGetSealExceptionForCheckIn")
    }

    /**
     * @return "PrAYthd_HHGetSealExceptionFlow [pSEALException]"
     */
    fun prAYthd_HHGetSealExceptionFlow(pSEALException: String): String {
        // A single value, quoted unless it is all digits.
        return buildProcedure(
            procedureName = "PrAYthd_HHGetSealExceptionFlow",
            pSEALException
        )
    }

    /**
     * @return "PrAYthd_HHValidateSealApprover [pUserName]"
     */
    fun prAYthd_HHValidateSealApprover(pUserName: String): String {
        // The user name is quoted, with any apostrophe doubled.
        return buildProcedure(
            procedureName = "PrAYthd_HHValidateSealApprover",
            pUserName
        )
    }

    /**
     * Takes no arguments and returns "PrAYi_HHGetInspectionArea " with a trailing space.
     */
    fun prAYi_HHGetInspectionArea(): String {
        return buildProcedure("PrAYi_HHGetInspectionArea")
    }

    /**
     * @return "PrAYi_HHGetOpenConcerns [pModule],[pCarrier],[pTrailer]"
     */
    fun prAYi_HHGetOpenConcerns(
        pModule: String,
        pCarrier: String,
        pTrailer: String
    ): String {
        // Same positional order as prAYthd_HHGetTrailerType.
        return buildProcedure(
            procedureName = "PrAYi_HHGetOpenConcerns",
            pModule,
            pCarrier,
            pTrailer
        )
    }

    /**
     * @return "PrAYi_HHGetInspectionPoints [pInspectArea]"
     */
    fun prAYi_HHGetInspectionPoints(pInspectArea: String): String {
        // The inspection area is passed as given, typically a value the caller already has from
        // prAYi_HHGetInspectionArea's result.
        return buildProcedure(
            procedureName = "PrAYi_HHGetInspectionPoints",
            pInspectArea
        )
    }

    /**
     * @return "PrAY_IsAccountLiveLoad [pAccount]"
     */
    fun prAY_IsAccountLiveLoad(pAccount: String): String {
        // Single account value.
        return buildProcedure(
            procedureName = "PrAY_IsAccountLiveLoad",
            pAccount
        )
    }

    /**
     * @return "PrAYthd_HHTrailerNumberValidate [pCarrier],[pTrailer]"
     */
    fun prAYthd_HHTrailerNumberValidate(
        pCarrier: String,
        pTrailer: String
    ): String {
        // Carrier before trailer. That order is reversed from the trailer-first functions above.
        return buildProcedure(
            procedureName = "PrAYthd_HHTrailerNumberValidate",
            pCarrier,
            pTrailer
        )
    }

    /**
     * @return "PrAY_HHOtherPurpose "
     */
    fun prAY_HHOtherPurpose(): String {
        // Takes no arguments, so the string ends in a trailing space.
        return buildProcedure("PrAY_HHOtherPurpose")
    }

    /**
     * @return "PrAYn_GetOtherTicketNumber [driver_id],[state],[first_name],[last_name]"
     */
    fun prAYn_GetOtherTicketNumber(
        driver_id: String,
        state: String,
        first_name: String,
        last_name: String
    ): String {
        // Four values; names such as O'Neil are sent as 'O''Neil'.
        return buildProcedure(
            procedureName = "PrAYn_GetOtherTicketNumber",
            driver_id,
            state,
            first_name,
            last_name
        )
    }

    /**
     * @return "PrAYn_IsTicketValid [ticket_number],[ticket_type]"
     */
    fun prAYn_IsTicketValid(ticket_number: String, ticket_type: String): String {
        // Ticket number then type. A digit-only ticket number is unquoted.
        return buildProcedure(
            procedureName = "PrAYn_IsTicketValid",
            ticket_number,
            ticket_type
        )
    }

    /**
     * @return "PrAYthd_HHOtherOutSummary [pModule],[pGatePass]"
     */
    fun prAYthd_HHOtherOutSummary(
        pModule: String,
        pGatePass: String
    ): String {
        // Module then gate pass.
        return buildProcedure(
            procedureName = "PrAYthd_HHOtherOutSummary",
            pModule,
            pGatePass
        )
    }

    /**
     * @return "PrAY_HHValidateTrailerCheckOut [pGatePass],[pTrailerNumber]"
     */
    fun prAY_HHValidateTrailerCheckOut(
        pGatePass: String,
        pTrailerNumber: String
    ): String {
        // Gate pass then trailer number.
        return buildProcedure(
            procedureName = "PrAY_HHValidateTrailerCheckOut",
            pGatePass,
            pTrailerNumber
        )
    }

    /**
     * @return "PrAY_HHGetTrailerPassMatch [pGatePass],[pPrefix]"
     */
    fun prAY_HHGetTrailerPassMatch(
        pGatePass: String,
        pPrefix: String
    ): String {
        // Gate pass then prefix. An empty prefix is still sent as ''.
        return buildProcedure(
            procedureName = "PrAY_HHGetTrailerPassMatch",
            pGatePass,
            pPrefix
        )
    }

    /**
     * @return "PrAY_HHTrailerOutBOLMatch [pTrailer],[pBOLNumber]"
     */
    fun prAY_HHTrailerOutBOLMatch(
        pTrailer: String,
        pBOLNumber: String
    ): String {
        // Trailer then bill-of-lading number.
        return buildProcedure(
            procedureName = "PrAY_HHTrailerOutBOLMatch",
            pTrailer,
            pBOLNumber
        )
    }

    /**
     * Takes no arguments and returns "PrAYthd_HHGetSealExceptionForCheckOut " with a trailing
     * space.
     */
    fun prAYthd_HHGetSealExceptionForCheckOut(): String {
        return buildProcedure("PrAYthd_HHGetSealExceptionForCheckOut")
    }

    /**
     * @return "PrAYthd_HHTrailerOutSummary [pModule],[pTrailer]"
     */
    fun prAYthd_HHTrailerOutSummary(
        pModule: String,
        pTrailer: String
    ): String {
        // Module then trailer.
        return buildProcedure(
            procedureName = "PrAYthd_HHTrailerOutSummary",
            pModule,
            pTrailer
        )
    }

    /**
     * @return "PrAY_HHInit [pTokenNames],[pSystemSettingName]"
     */
    fun prAY_HHInit(
        pTokenNames: String,
        pSystemSettingName: String
    ): String {
        // Both values are single strings. Any list inside pTokenNames is sent as one quoted value,
        // so commas inside it stay inside the quotes.
        return buildProcedure(
            procedureName = "PrAY_HHInit",
            pTokenNames,
            pSystemSettingName
        )
    }

    /**
     * @return "PrAY_HHTrailerValue [pTrailer],[pTokenName],[pValue]"
     */
    fun prAY_HHTrailerValue(
        pTrailer: String,
        pTokenName: String,
        pValue: String
    ): String {
        // Three values in the order trailer, token name, value.
        return buildProcedure(
            procedureName = "PrAY_HHTrailerValue",
            pTrailer,
            pTokenName,
            pValue
        )
    }

    /**
     * @return "PrAY_GetKeyPassPhrase [KeyName]"
     */
    fun prAY_GetKeyPassPhrase(
        KeyName: String
    ): String {
        // A single key name.
        return buildProcedure(
            procedureName = "PrAY_GetKeyPassPhrase",
            KeyName
        )
    }

    /**
     * The command holds the password, so it is not logged.
     * @return "PrAY_ValidateHandHeldUser [user],[pass]"
     */
    fun prAY_ValidateHandHeldUser(
        user: String,
        pass: String
    ): String {
        // logCommand comes after the vararg parameter, so it can only be passed by name. The
        // procedure name is passed positionally here.
        return buildProcedure(
            "PrAY_ValidateHandHeldUser",
            user,
            pass,
            logCommand = false
        )
    }

    /**
     * @return "PrAY_GetClientSite [pHandheldName]"
     */
    fun prAY_GetClientSite(
        pHandheldName: String
    ): String {
        return buildProcedure(
            procedureName = "PrAY_GetClientSite",
            pHandheldName
        )
    }

    /** Trailer Procs
     * @param pLiveLoad
     * sent as "Yes" / "No"
     * @return "PtAYthd_HHTrailerCheckin |[pTrailer]|[pCarrier]|[pVendor]|[pLiveLoad]|[pDriverID]|[pState]|[pFirstName]|[pLastName]|[pTractor]|[pLoadStatus]|[pTrailerType]|[pSealException]|[pExpectedSeal]|[pNewSeal]|[pActualSeal]|[pSealApproverName]|[pInspectionPoint]|[pDamagedComments]|[pBrokerCarrier]|[pSAID]|[pPickUpTrailerNumber]|[pUserName]|[pHandheldName]|[pEncryptLicense]"
     */
    fun ptAYthd_HHTrailerCheckin(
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
    ): String {
        // Twenty-four fields, so the result holds 24 pipes. pLiveLoad is the only non-String
        // parameter and becomes "Yes" or "No" in the fourth position. Free-text fields such as
        // pDamagedComments make require throw if they contain '|'.
        return buildStoredProcedure(
            procedureName = "PtAYthd_HHTrailerCheckin",
            pTrailer,
            pCarrier,
            pVendor,
            if (pLiveLoad) "Yes" else "No",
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
    }

    /** Trailer Procs
     * @return "PtAY_HHBobtailCheckin |[pTransportCo]|[pLicense]|[pState]|[pFirstName]|[pLastName]|[pTractor]|[pPickupTrailerNumber]|[pUserName]|[pHandHeldName]|[pEncryptLicense]"
     */
    fun ptAY_HHBobtailCheckin(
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
    ): String {
        // Ten fields, starting with the transport company and ending with the encrypted license.
        return buildStoredProcedure(
            procedureName = "PtAY_HHBobtailCheckin",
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
    }

    /** Trailer Procs
     * @return "PtAY_HHOtherCheckIn |[pDriverID]|[pState]|[pFirstName]|[pLastName]|[pLicense]|[pPurpose]|[pUserName]|[pBlankValue]|[pHandHeldName]|[pEncryptLicense]"
     */

    fun ptAY_HHOtherCheckIn(
        pDriverID: String,
        pState: String,
        pFirstName: String,
        pLastName: String,
        pLicense: String,
        pPurpose: String,
        pUserName: String,
        pBlankValue: String,
        pHandHeldName: String,
        pEncryptLicense: String
    ): String {
        // Ten fields. pBlankValue is placed eighth, between user name and handheld name, and is
        // sent exactly as given.
        return buildStoredProcedure(
            procedureName = "PtAY_HHOtherCheckIn",
            pDriverID,
            pState,
            pFirstName,
            pLastName,
            pLicense,
            pPurpose,
            pUserName,
            pBlankValue,
            pHandHeldName,
            pEncryptLicense
        )
    }

    /**
     * Takes twenty-three fields, all passed as given in declaration order, through the pipe
     * format.
     */
    fun ptAYthd_HHTrailerCheckOut(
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
    ): String {
        // The check digit, inbound spot and the two override values fill positions 18 to 21 and
        // 23. Reordering the arguments silently shifts the fields.
        return buildStoredProcedure(
            procedureName = "PtAYthd_HHTrailerCheckOut",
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
    }

    /**
     * Trailer Procs
     * @return "PtAY_HHUpdateTrailerLocation |[pTrailer]|[pZoneGroup]|[pZone]|[pUserName]"
     */
    fun ptAY_HHUpdateTrailerLocation(
        pTrailer: String,
        pZoneGroup: String,
        pZone: String,
        pUserName: String
    ): String {
        // Same four-field shape as ptAY_HHRemoveTrailerFromZone. Only the procedure name tells
        // them apart.
        return buildStoredProcedure(
            procedureName = "PtAY_HHUpdateTrailerLocation",
            pTrailer,
            pZoneGroup,
            pZone,
            pUserName
        )
    }

    /**
     * Trailer Procs
     * @return "PtAY_HHRemoveTrailerFromZone |[pTrailer]|[pZoneGroup]|[pZone]|[pUserName]"
     */

    fun ptAY_HHRemoveTrailerFromZone(
        pTrailer: String,
        pZoneGroup: String,
        pZone: String,
        pUserName: String
    ): String {
        // Trailer, zone group, zone, user name, in that order.
        return buildStoredProcedure(
            procedureName = "PtAY_HHRemoveTrailerFromZone",
            pTrailer,
            pZoneGroup,
            pZone,
            pUserName
        )
    }

    /**
     * Trailer Procs
     * @return "PtAYthd_BobtailCheckout |[pTicketNumber]|[pLicense]|[pState]|[pFirstName]|[pLastName]|[pTractor]|[pCheckDigit]|[pIbSpot]|[pOverrideCheckDigit]|[pUserName]|[pEncryptLicense]"
     */
    fun ptAYthd_BobtailCheckout(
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
    ): String {
        // Eleven fields. Unlike the check-in commands, no handheld name is sent.
        return buildStoredProcedure(
            procedureName = "PtAYthd_BobtailCheckout",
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
    }

    /**
     * @return "PtAY_HHOtherCheckOut |[pTicketNumber]|[pLicense]|[pState]|[pUserName]|[pEncryptLicense]"
     */

    fun ptAY_HHOtherCheckOut(
        pTicketNumber: String,
        pLicense: String,
        pState: String,
        pUserName: String,
        pEncryptLicense: String
    ): String {
        // Five fields: ticket number, license, state, user name, encrypted license.
        return buildStoredProcedure(
            procedureName = "PtAY_HHOtherCheckOut",
            pTicketNumber,
            pLicense,
            pState,
            pUserName,
            pEncryptLicense
        )
    }

    /**
     * @return "PtAY_TrailerTypeAdd |[trailerType]|[description]|[category]"
     */
    fun ptAY_TrailerTypeAdd(
        trailerType: String,
        description: String,
        category: String
    ): String {
        // Three fields: type code, description, category. A description containing '|' is rejected
        // by require.
        return buildStoredProcedure(
            procedureName = "PtAY_TrailerTypeAdd",
            trailerType,
            description,
            category
        )
    }

    /**
     * @return "PtAY_PrintTicket |[pTicketNumber]|[pHandheldName]|[pUserName]"
     */
    fun ptAY_PrintTicket(
        pTicketNumber: String,
        pHandheldName: String,
        pUserName: String
    ): String {
        // Three fields: ticket number, handheld name, user name.
        return buildStoredProcedure(
            procedureName = "PtAY_PrintTicket",
            pTicketNumber,
            pHandheldName,
            pUserName
        )
    }
}
