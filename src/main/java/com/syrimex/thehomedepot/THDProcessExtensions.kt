package com.syrimex.thehomedepot

import com.syrimex.thehomedepot.annotations.ApiResponseDecoder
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
import com.syrimex.thehomedepot.model.repositories.SPValidateHandHeldUser
import com.syrimex.thehomedepot.model.repositories.SPValidateSealApprover
import com.syrimex.thehomedepot.model.repositories.SPValidateTrailerCheckOut
import com.syrimex.thehomedepot.model.repositories.SPValue
import com.syrimex.thehomedepot.model.repositories.TestDecoderClass
import com.syrimex.thehomedepot.model.repositories.TestDecoderNullClass
import com.syrimex.thehomedepot.model.repositories.TestDecoderTypeClass

/**
 * The converters in this file read their decoder here: one decoder for each thread. Each one calls
 * processData and then reads decoder.content without suspending, so two conversions running on two
 * threads at once each read only their own response.
 */
private val decoders: ThreadLocal<ApiResponseDecoder> = ThreadLocal.withInitial { ApiResponseDecoder() }
val decoder: ApiResponseDecoder get() = decoders.get()

// Extension function to convert the string result from the Decode process to List<SPEmptyTrailerForPickUp>
fun String.asSPEmptyTrailerForPickUp(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPEmptyTrailerForPickUp>  {
    // Builds one SPEmptyTrailerForPickUp per entry in decoder.content, keeping content order. If
    // content is empty after processing, the result is an empty list.
    val output: ArrayList<SPEmptyTrailerForPickUp> = arrayListOf()
    // This must run before content is read, so that content and getValue refer to the string this
    // function was called on.
    decoder.processData(this)
    // Fields are read by row index and column name. String::class.java.name evaluates to
    // "java.lang.String", and each result is cast with as String. A null or non-String value
    // therefore throws, and the whole conversion fails instead of skipping that row.
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val carrier = tokenReplacement[""] ?: "carrier"
        val trailerNumber = tokenReplacement[""] ?: "trailer_number"
        val notEligibleMessage = tokenReplacement[""] ?: "not_eligible_message"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPEmptyTrailerForPickUp(
            carrier = decoder.getValue(index,carrier,String::class.java.name ) as String,
            trailerNumber = decoder.getValue(index,trailerNumber,String::class.java.name ) as String,
            notEligibleMessage = decoder.getValue(index,notEligibleMessage,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    // The ArrayList is returned as a read-only List type. Callers still receive the same object.
    return output
}

// Extension function to convert the string result from the Decode process to List<SPPickUpByAttributeValue>
fun String.asSPPickUpByAttributeValue(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPPickUpByAttributeValue>  {
    // One SPPickUpByAttributeValue per decoded row, in content order. An empty content gives an
    // empty list.
    val output: ArrayList<SPPickUpByAttributeValue> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val trailer = tokenReplacement["~Trailer~"] ?: "Trailer"
        val carrier = tokenReplacement["~Carrier~"] ?: "Carrier"
        // The "~Load Status~" key falls back to the column "Load Type", not "Load Status". For
        // example, {"~Load Status~" to "Status"} makes this field read the column "Status"
        // instead.
        val loadStatus = tokenReplacement["~Load Status~"] ?: "Load Type"
        // The default header "OB TMS Shipment #" includes the space and the hash sign. It must
        // match the decoded column name exactly.
        val outboundScheduleID = tokenReplacement["~OB Schedule ID~"] ?: "OB TMS Shipment #"
        // The "~Destination~" key defaults to the column "Store".
        val destination = tokenReplacement["~Destination~"] ?: "Store"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPPickUpByAttributeValue(
            trailer = decoder.getValue(index,trailer,String::class.java.name ) as String,
            carrier = decoder.getValue(index,carrier,String::class.java.name ) as String,
            loadType = decoder.getValue(index,loadStatus,String::class.java.name ) as String,
            obTMSShipmentNumber = decoder.getValue(index,outboundScheduleID,String::class.java.name ) as String,
            store = decoder.getValue(index,destination,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPGetTrailerType>
fun String.asSPGetTrailerType(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPGetTrailerType>  {
    // One SPGetTrailerType per decoded row. Both fields are booleans.
    val output: ArrayList<SPGetTrailerType> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val hasTrailerType = tokenReplacement[""] ?: "has_trailer_type"
        val pShowTrailerType = tokenReplacement[""] ?: "pShowTrailerType"
        // Add the items to the output
        output.add(
            SPGetTrailerType(
            hasTrailerType = decoder.getValue(index,hasTrailerType,"kotlin.Boolean" ) as Boolean,
            showTrailerType = decoder.getValue(index,pShowTrailerType,"kotlin.Boolean" ) as Boolean
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPValidateHandHeldUser>
fun String.asSPValidateHandHeldUser(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPValidateHandHeldUser>  {
    // One SPValidateHandHeldUser per decoded row, holding a single Int.
    val output: ArrayList<SPValidateHandHeldUser> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val column1 = tokenReplacement[""] ?: "COLUMN1"
        // Add the items to the output
        output.add(
            SPValidateHandHeldUser(
            code = decoder.getValue(index,column1,"kotlin.Int" ) as Int
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPGetSealExceptionForCheckInAndOut>
fun String.asSPGetSealExceptionForCheckInAndOut(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPGetSealExceptionForCheckInAndOut>  {
    // One SPGetSealExceptionForCheckInAndOut per decoded row.
    val output: ArrayList<SPGetSealExceptionForCheckInAndOut> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val column51 = tokenReplacement[""] ?: "custom51"
        // Add the items to the output
        output.add(
            SPGetSealExceptionForCheckInAndOut(
            custom51 = decoder.getValue(index,column51,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPConcern>
fun String.asSPConcern(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPConcern>  {
    // One SPConcern per decoded row, carrying only the inspection point text.
    val output: ArrayList<SPConcern> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val inspectionPoint = tokenReplacement[""] ?: "inspection_point"
        // Add the items to the output
        output.add(
            SPConcern(
            inspectionPoint = decoder.getValue(index,inspectionPoint,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPValue>
fun String.asSPValue(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPValue>  {
    // One SPValue per decoded row. Both value and errorMessage must be non-null strings, or the
    // cast throws.
    val output: ArrayList<SPValue> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val value = tokenReplacement[""] ?: "value"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPValue(
            value = decoder.getValue(index,value,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPTrailerPassMatch>
fun String.asSPTrailerPassMatch(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPTrailerPassMatch>  {
    // One SPTrailerPassMatch per decoded row. loadStatus here reads the column "load_status", not
    // the "Load Type" header used by the summary converters.
    val output: ArrayList<SPTrailerPassMatch> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val trailerId = tokenReplacement[""] ?: "trailer_id"
        val loadStatus = tokenReplacement[""] ?: "load_status"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPTrailerPassMatch(
            trailerId = decoder.getValue(index,trailerId,String::class.java.name ) as String,
            loadStatus = decoder.getValue(index,loadStatus,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPValidateCheckDigit>
fun String.asSPValidateCheckDigit(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPValidateCheckDigit>  {
    // One SPValidateCheckDigit per decoded row.
    val output: ArrayList<SPValidateCheckDigit> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val errorCode = tokenReplacement[""] ?: "error_code"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPValidateCheckDigit(
            errorCode = decoder.getValue(index,errorCode,"kotlin.Int" ) as Int,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPGetTicketInfo>
fun String.asSPGetTicketInfo(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPGetTicketInfo>  {
    // One SPGetTicketInfo per decoded row. All five fields are non-null strings.
    val output: ArrayList<SPGetTicketInfo> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val country = tokenReplacement[""] ?: "country"
        val license = tokenReplacement[""] ?: "license"
        val ticketNumber = tokenReplacement[""] ?: "ticket_number"
        val trailerOut = tokenReplacement[""] ?: "trailer_out"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPGetTicketInfo(
            country = decoder.getValue(index,country,String::class.java.name ) as String,
            license = decoder.getValue(index,license,String::class.java.name ) as String,
            ticketNumber = decoder.getValue(index,ticketNumber,String::class.java.name ) as String,
            trailerOut = decoder.getValue(index,trailerOut,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPTrailerValue>
fun String.asSPTrailerValue(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPTrailerValue>  {
    // One SPTrailerValue per decoded row, with a single string column, "value".
    val output: ArrayList<SPTrailerValue> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val value = tokenReplacement[""] ?: "value"
        // Add the items to the output
        output.add(
            SPTrailerValue(
            value = decoder.getValue(index,value,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPAuditGetTrailerInfo>
fun String.asSPAuditGetTrailerInfo(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPAuditGetTrailerInfo>  {
    // One SPAuditGetTrailerInfo per decoded row.
    val output: ArrayList<SPAuditGetTrailerInfo> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val trailer = tokenReplacement["~Trailer~"] ?: "Trailer"
        val carrier = tokenReplacement["~Carrier~"] ?: "Carrier"
        val loadStatus = tokenReplacement["~Load Status~"] ?: "Load Type"
        val process = tokenReplacement["~Process~"] ?: "Process Status"
        // Add the items to the output
        output.add(
            SPAuditGetTrailerInfo(
            trailer = decoder.getValue(index,trailer,String::class.java.name ) as String,
            carrier = decoder.getValue(index,carrier,String::class.java.name ) as String,
            loadType = decoder.getValue(index,loadStatus,String::class.java.name ) as String,
            processStatus = decoder.getValue(index,process,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPLocationByGroup>
fun String.asSPLocationByGroup(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPLocationByGroup>  {
    // One SPLocationByGroup per decoded row.
    val output: ArrayList<SPLocationByGroup> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val location = tokenReplacement[""] ?: "location"
        val trailer = tokenReplacement[""] ?: "trailer"
        // capacity is read and cast as a String, not as a number. Any numeric use needs its own
        // parsing.
        val capacity = tokenReplacement[""] ?: "capacity"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPLocationByGroup(
            locationGroup = decoder.getValue(index,location,String::class.java.name ) as String,
            trailer = decoder.getValue(index,trailer,String::class.java.name ) as String,
            capacity = decoder.getValue(index,capacity,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPDriverFromLicense>
fun String.asSPDriverFromLicense(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPDriverFromLicense>  {
    // One SPDriverFromLicense per decoded row.
    val output: ArrayList<SPDriverFromLicense> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val lastName = tokenReplacement[""] ?: "last_name"
        val firstName = tokenReplacement[""] ?: "first_name"
        val license = tokenReplacement[""] ?: "license"
        val state = tokenReplacement[""] ?: "state"
        val country = tokenReplacement[""] ?: "country"
        // isDedicated and isBlocked are requested as "kotlin.Boolean". A null in either column
        // throws at the cast, so the row is never built.
        val isDedicated = tokenReplacement[""] ?: "is_dedicated"
        val isBlocked = tokenReplacement[""] ?: "is_blocked"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPDriverFromLicense(
            lastName = decoder.getValue(index,lastName,String::class.java.name ) as String,
            firstName = decoder.getValue(index,firstName,String::class.java.name ) as String,
            license = decoder.getValue(index,license,String::class.java.name ) as String,
            state = decoder.getValue(index,state,String::class.java.name ) as String,
            country = decoder.getValue(index,country,String::class.java.name ) as String,
            isDedicated = decoder.getValue(index,isDedicated,"kotlin.Boolean" ) as Boolean,
            isBlocked = decoder.getValue(index,isBlocked,"kotlin.Boolean" ) as Boolean,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPInspectionArea>
fun String.asSPInspectionArea(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPInspectionArea>  {
    // One SPInspectionArea per decoded row: a string area and a Boolean flag.
    val output: ArrayList<SPInspectionArea> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val inspectionArea = tokenReplacement[""] ?: "inspection_area"
        val hasInspectionPoints = tokenReplacement[""] ?: "has_inspection_points"
        // Add the items to the output
        output.add(
            SPInspectionArea(
            inspectionArea = decoder.getValue(index,inspectionArea,String::class.java.name ) as String,
            hasInspectionPoints = decoder.getValue(index,hasInspectionPoints,"kotlin.Boolean" ) as Boolean
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<TestDecoderTypeClass>
fun String.asTestDecoderTypeClass(tokenReplacement: HashMap<String,String> = hashMapOf()): List<TestDecoderTypeClass>  {
    // One TestDecoderTypeClass per decoded row. It exercises every type name this file passes to
    // getValue.
    val output: ArrayList<TestDecoderTypeClass> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val param1 = tokenReplacement[""] ?: "param_1"
        val param2 = tokenReplacement[""] ?: "param_2"
        val param3 = tokenReplacement[""] ?: "param_3"
        val param4 = tokenReplacement[""] ?: "param_4"
        val param5 = tokenReplacement[""] ?: "param_5"
        val param6 = tokenReplacement[""] ?: "param_6"
        // Add the items to the output
        output.add(
            TestDecoderTypeClass(
            param1 = decoder.getValue(index,param1,String::class.java.name ) as String,
            param2 = decoder.getValue(index,param2,"kotlin.Int" ) as Int,
            param3 = decoder.getValue(index,param3,"kotlin.Long" ) as Long,
            param4 = decoder.getValue(index,param4,"kotlin.Float" ) as Float,
            param5 = decoder.getValue(index,param5,"kotlin.Double" ) as Double,
            param6 = decoder.getValue(index,param6,"kotlin.Boolean" ) as Boolean
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPPSASummary>
fun String.asSPPSASummary(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPPSASummary>  {
    // One SPPSASummary per decoded row, in content order.
    val output: ArrayList<SPPSASummary> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val plannedSiteArrivalTime = tokenReplacement["~Planned Arrival Time~"] ?: "Planned Site Arrival Time"
        val ibScheduleID = tokenReplacement["~IB Schedule ID~"] ?: "IB TMS Shipment #"
        val account = tokenReplacement["~Account~"] ?: "Vendor"
        val vendorPriority = tokenReplacement["~Custom14~"] ?: "Priority"
        val asnNumber = tokenReplacement["~Custom41~"] ?: "ASN #"
        // loadType uses the "~Load Status~" key and, by default, the "Load Type" column, the same
        // as the other summary converters.
        val loadType = tokenReplacement["~Load Status~"] ?: "Load Type"
        // isEmpty and warningMessage have no tilde-wrapped key. Their columns cannot be renamed
        // one at a time by the map.
        val isEmpty = tokenReplacement[""] ?: "is_empty"
        val carrier = tokenReplacement["~Carrier~"] ?: "Carrier"
        val brokerCarrier = tokenReplacement["~Custom17~"] ?: "Broker Carrier"
        // liveLoad is decoded as "kotlin.Boolean", while the other named columns here are strings.
        val liveLoad = tokenReplacement["~Live Load~"] ?: "Live Load"
        val warningMessage = tokenReplacement[""] ?: "warning_message"
        // Add the items to the output
        output.add(
            SPPSASummary(
            pPlannedSiteArrivalTime = decoder.getValue(index,plannedSiteArrivalTime,String::class.java.name ) as String,
            ibTMSShipmentNumber = decoder.getValue(index,ibScheduleID,String::class.java.name ) as String,
            vendor = decoder.getValue(index,account,String::class.java.name ) as String,
            priority = decoder.getValue(index,vendorPriority,String::class.java.name ) as String,
            asnNumber = decoder.getValue(index,asnNumber,String::class.java.name ) as String,
            loadType = decoder.getValue(index,loadType,String::class.java.name ) as String,
            isEmpty = decoder.getValue(index,isEmpty,"kotlin.Boolean" ) as Boolean,
            carrier = decoder.getValue(index,carrier,String::class.java.name ) as String,
            brokerCarrier = decoder.getValue(index,brokerCarrier,String::class.java.name ) as String,
            liveLoad = decoder.getValue(index,liveLoad,"kotlin.Boolean" ) as Boolean,
            warningMessage = decoder.getValue(index,warningMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPGetKeyPassPhrase>
fun String.asSPGetKeyPassPhrase(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPGetKeyPassPhrase>  {
    // One SPGetKeyPassPhrase per decoded row. key1Value and initVector1 come back as the decoded
    // strings, with no further processing in this function.
    val output: ArrayList<SPGetKeyPassPhrase> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val key1Value = tokenReplacement[""] ?: "key1_value"
        val initVector1 = tokenReplacement[""] ?: "init_vector1"
        // Add the items to the output
        output.add(
            SPGetKeyPassPhrase(
            key1Value = decoder.getValue(index,key1Value,String::class.java.name ) as String,
            initVector1 = decoder.getValue(index,initVector1,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<TestDecoderNullClass>
fun String.asTestDecoderNullClass(tokenReplacement: HashMap<String,String> = hashMapOf()): List<TestDecoderNullClass>  {
    // One TestDecoderNullClass per decoded row.
    val output: ArrayList<TestDecoderNullClass> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val param1 = tokenReplacement[""] ?: "param_1"
        val param2 = tokenReplacement[""] ?: "param_2"
        val param3 = tokenReplacement[""] ?: "param_3"
        // Add the items to the output
        output.add(
            TestDecoderNullClass(
            param1 = decoder.getValue(index,param1,String::class.java.name ) as String?,
            param2 = decoder.getValue(index,param2,String::class.java.name ) as String?,
            param3 = decoder.getValue(index,param3,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPOtherPurpose>
fun String.asSPOtherPurpose(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPOtherPurpose>  {
    // One SPOtherPurpose per decoded row.
    val output: ArrayList<SPOtherPurpose> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val purpose = tokenReplacement[""] ?: "purpose"
        // Add the items to the output
        output.add(
            SPOtherPurpose(
            purpose = decoder.getValue(index,purpose,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPHHInit>
fun String.asSPHHInit(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPHHInit>  {
    // One SPHHInit per decoded row. Each row is a field_name / field_value pair, and order follows
    // content.
    val output: ArrayList<SPHHInit> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val fieldName = tokenReplacement[""] ?: "field_name"
        val fieldValue = tokenReplacement[""] ?: "field_value"
        // Add the items to the output
        output.add(
            SPHHInit(
            fieldName = decoder.getValue(index,fieldName,String::class.java.name ) as String,
            fieldValue = decoder.getValue(index,fieldValue,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPTrailerOutBOLMatch>
fun String.asSPTrailerOutBOLMatch(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPTrailerOutBOLMatch>  {
    // One SPTrailerOutBOLMatch per decoded row. It carries only the message, so a row with no
    // message column throws at the cast.
    val output: ArrayList<SPTrailerOutBOLMatch> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPTrailerOutBOLMatch(
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPOutSummary>
fun String.asSPOutSummary(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPOutSummary>  {
    // One SPOutSummary per decoded row.
    val output: ArrayList<SPOutSummary> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val trailerNumber = tokenReplacement["~Trailer Number~"] ?: "Trailer Number"
        val carrier = tokenReplacement["~Carrier~"] ?: "Carrier"
        val loadStatus = tokenReplacement["~Load Status~"] ?: "Load Type"
        val obScheduleID = tokenReplacement["~OB Schedule ID~"] ?: "OB TMS Shipment #"
        // With an empty map, this reads the column "Store".
        val destination = tokenReplacement["~Destination~"] ?: "Store"
        // Add the items to the output
        output.add(
            SPOutSummary(
            trailerNumber = decoder.getValue(index,trailerNumber,String::class.java.name ) as String,
            carrier = decoder.getValue(index,carrier,String::class.java.name ) as String,
            loadType = decoder.getValue(index,loadStatus,String::class.java.name ) as String,
            obTMSShipmentNumber = decoder.getValue(index,obScheduleID,String::class.java.name ) as String,
            store = decoder.getValue(index,destination,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPValidateSealApprover>
fun String.asSPValidateSealApprover(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPValidateSealApprover>  {
    // One SPValidateSealApprover per decoded row. valid is a Boolean, and null throws.
    val output: ArrayList<SPValidateSealApprover> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val valid = tokenReplacement[""] ?: "valid"
        // Add the items to the output
        output.add(
            SPValidateSealApprover(
            valid = decoder.getValue(index,valid,"kotlin.Boolean" ) as Boolean
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPClientSite>
fun String.asSPClientSite(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPClientSite>  {
    // One SPClientSite per decoded row, holding only the site name.
    val output: ArrayList<SPClientSite> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val siteName = tokenReplacement[""] ?: "site_name"
        // Add the items to the output
        output.add(
            SPClientSite(
            site_name = decoder.getValue(index,siteName,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPValidateTrailerCheckOut>
fun String.asSPValidateTrailerCheckOut(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPValidateTrailerCheckOut>  {
    // One SPValidateTrailerCheckOut per decoded row, carrying load status and message strings.
    val output: ArrayList<SPValidateTrailerCheckOut> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val loadStatus = tokenReplacement[""] ?: "load_status"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPValidateTrailerCheckOut(
            loadStatus = decoder.getValue(index,loadStatus,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPEmptyByCarrierForPickUp>
fun String.asSPEmptyByCarrierForPickUp(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPEmptyByCarrierForPickUp>  {
    // One SPEmptyByCarrierForPickUp per decoded row. It reads the same carrier, trailer and
    // message columns as asSPEmptyTrailerForPickUp, without the not-eligible message.
    val output: ArrayList<SPEmptyByCarrierForPickUp> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val carrier = tokenReplacement[""] ?: "carrier"
        val trailerNumber = tokenReplacement[""] ?: "trailer_number"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPEmptyByCarrierForPickUp(
            carrier = decoder.getValue(index,carrier,String::class.java.name ) as String,
            trailerNumber = decoder.getValue(index,trailerNumber,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPPrinter>
fun String.asSPPrinter(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPPrinter>  {
    // One SPPrinter per decoded row. Callers get an empty list when nothing was decoded.
    val output: ArrayList<SPPrinter> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val printerName = tokenReplacement[""] ?: "printer_name"
        // Add the items to the output
        output.add(
            SPPrinter(
            printerName = decoder.getValue(index,printerName,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPPlannedSiteArrivalMatch>
fun String.asSPPlannedSiteArrivalMatch(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPPlannedSiteArrivalMatch>  {
    // One SPPlannedSiteArrivalMatch per decoded row.
    val output: ArrayList<SPPlannedSiteArrivalMatch> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val trailerIden = tokenReplacement[""] ?: "trailer_iden"
        val id3 = tokenReplacement[""] ?: "id_3"
        val bol7 = tokenReplacement[""] ?: "bol_7"
        val plannedSiteArrivalTime95 = tokenReplacement[""] ?: "planned_site_arrival_time_95"
        // Add the items to the output
        output.add(
            SPPlannedSiteArrivalMatch(
            trailerIden = decoder.getValue(index,trailerIden,String::class.java.name ) as String,
            id3 = decoder.getValue(index,id3,String::class.java.name ) as String,
            bol7 = decoder.getValue(index,bol7,String::class.java.name ) as String,
            plannedSiteArrivalTime95 = decoder.getValue(index,plannedSiteArrivalTime95,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPGetSealExceptionFlow>
fun String.asSPGetSealExceptionFlow(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPGetSealExceptionFlow>  {
    // One SPGetSealExceptionFlow per decoded row.
    val output: ArrayList<SPGetSealExceptionFlow> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val requiresApproval = tokenReplacement[""] ?: "requires_approval"
        val showActualSeal = tokenReplacement[""] ?: "show_actual_seal"
        val showNewSeal = tokenReplacement[""] ?: "show_new_seal"
        val showExpectedSeal = tokenReplacement[""] ?: "show_expected_seal"
        // Add the items to the output
        output.add(
            SPGetSealExceptionFlow(
            requiresApproval = decoder.getValue(index,requiresApproval,"kotlin.Boolean" ) as Boolean,
            showActualSeal = decoder.getValue(index,showActualSeal,"kotlin.Boolean" ) as Boolean,
            showNewSeal = decoder.getValue(index,showNewSeal,"kotlin.Boolean" ) as Boolean,
            showExpectedSeal = decoder.getValue(index,showExpectedSeal,"kotlin.Boolean" ) as Boolean
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPLocationGroup>
fun String.asSPLocationGroup(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPLocationGroup>  {
    // One SPLocationGroup per decoded row.
    val output: ArrayList<SPLocationGroup> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val locationGroup = tokenReplacement[""] ?: "location_group"
        // Add the items to the output
        output.add(
            SPLocationGroup(
            locationGroup = decoder.getValue(index,locationGroup,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPTrailerNumber>
fun String.asSPTrailerNumber(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPTrailerNumber>  {
    // One SPTrailerNumber per decoded row.
    val output: ArrayList<SPTrailerNumber> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val trailerId = tokenReplacement[""] ?: "trailer_id"
        // isAssociated is decoded as "kotlin.Boolean", while trailerId stays a string.
        val isAssociated = tokenReplacement[""] ?: "is_associated"
        // Add the items to the output
        output.add(
            SPTrailerNumber(
            trailerId = decoder.getValue(index,trailerId,String::class.java.name ) as String,
            isAssociated = decoder.getValue(index,isAssociated,"kotlin.Boolean" ) as Boolean
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<TestDecoderClass>
fun String.asTestDecoderClass(tokenReplacement: HashMap<String,String> = hashMapOf()): List<TestDecoderClass>  {
    // One TestDecoderClass per decoded row. All three params are non-null strings.
    val output: ArrayList<TestDecoderClass> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val param1 = tokenReplacement[""] ?: "param_1"
        val param2 = tokenReplacement[""] ?: "param_2"
        val param3 = tokenReplacement[""] ?: "param_3"
        // Add the items to the output
        output.add(
            TestDecoderClass(
            param1 = decoder.getValue(index,param1,String::class.java.name ) as String,
            param2 = decoder.getValue(index,param2,String::class.java.name ) as String,
            param3 = decoder.getValue(index,param3,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPAccountLiveLoad>
fun String.asSPAccountLiveLoad(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPAccountLiveLoad>  {
    // One SPAccountLiveLoad per decoded row. It reads "live_load", not the "Live Load" header used
    // by asSPPSASummary.
    val output: ArrayList<SPAccountLiveLoad> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val liveLoad = tokenReplacement[""] ?: "live_load"
        // Add the items to the output
        output.add(
            SPAccountLiveLoad(
            liveLoad = decoder.getValue(index,liveLoad,"kotlin.Boolean" ) as Boolean
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPTrailerNumberValidate>
fun String.asSPTrailerNumberValidate(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPTrailerNumberValidate>  {
    // One SPTrailerNumberValidate per decoded row.
    val output: ArrayList<SPTrailerNumberValidate> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val trailerNumber = tokenReplacement[""] ?: "trailer_number"
        // trailerType is a plain string here, unlike the Boolean flags in asSPGetTrailerType.
        val trailerType = tokenReplacement[""] ?: "trailer_type"
        val errorMessage = tokenReplacement[""] ?: "error_message"
        // Add the items to the output
        output.add(
            SPTrailerNumberValidate(
            trailerNumber = decoder.getValue(index,trailerNumber,String::class.java.name ) as String,
            trailerType = decoder.getValue(index,trailerType,String::class.java.name ) as String,
            errorMessage = decoder.getValue(index,errorMessage,String::class.java.name ) as String
        ))
    }
    return output
}

// Extension function to convert the string result from the Decode process to List<SPPerformCheckDigit>
fun String.asSPPerformCheckDigit(tokenReplacement: HashMap<String,String> = hashMapOf()): List<SPPerformCheckDigit>  {
    // One SPPerformCheckDigit per decoded row.
    val output: ArrayList<SPPerformCheckDigit> = arrayListOf()
    decoder.processData(this)
    decoder.content.forEachIndexed { index, items ->
        // Before processing review if there is a custom token on the passed map
        val errorCode = tokenReplacement[""] ?: "error_code"
        // Add the items to the output
        output.add(
            SPPerformCheckDigit(
            errorCode = decoder.getValue(index,errorCode,"kotlin.Int" ) as Int
        ))
    }
    return output
}
