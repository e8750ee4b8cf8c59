/*
 * Converts rows returned by stored-procedure repository types into the entity objects used
 * elsewhere in the app. Most functions walk a list in order and build one entity per row by
 * copying one field or a pair, so output size and order match the input, and an empty list gives
 * an empty list. asDrivers also decrypts each license through THDCipher, asAuditTrailer writes
 * into a caller-supplied list instead, and asStoredProcResult parses a result string into an error
 * code.
 */
package com.syrimex.thehomedepot.model

import com.syrimex.thehomedepot.model.database.TokenReplacement
import com.syrimex.thehomedepot.model.entities.AuditTrailer
import com.syrimex.thehomedepot.model.entities.Broker
import com.syrimex.thehomedepot.model.entities.Carrier
import com.syrimex.thehomedepot.model.entities.Concern
import com.syrimex.thehomedepot.model.entities.Driver
import com.syrimex.thehomedepot.model.entities.Inspection
import com.syrimex.thehomedepot.model.entities.LoadType
import com.syrimex.thehomedepot.model.entities.LocationByGroup
import com.syrimex.thehomedepot.model.entities.LocationGroup
import com.syrimex.thehomedepot.model.entities.OptionList
import com.syrimex.thehomedepot.model.entities.Printer
import com.syrimex.thehomedepot.model.entities.Purpose
import com.syrimex.thehomedepot.model.entities.StoredProcResult
import com.syrimex.thehomedepot.model.entities.Trailer
import com.syrimex.thehomedepot.model.entities.TrailerType
import com.syrimex.thehomedepot.model.entities.Vendor
import com.syrimex.thehomedepot.model.repositories.SPAuditGetTrailerInfo
import com.syrimex.thehomedepot.model.repositories.SPConcern
import com.syrimex.thehomedepot.model.repositories.SPDriverFromLicense
import com.syrimex.thehomedepot.model.repositories.SPGetSealExceptionForCheckInAndOut
import com.syrimex.thehomedepot.model.repositories.SPHHInit
import com.syrimex.thehomedepot.model.repositories.SPInspectionArea
import com.syrimex.thehomedepot.model.repositories.SPLocationByGroup
import com.syrimex.thehomedepot.model.repositories.SPLocationGroup
import com.syrimex.thehomedepot.model.repositories.SPOtherPurpose
import com.syrimex.thehomedepot.model.repositories.SPPlannedSiteArrivalMatch
import com.syrimex.thehomedepot.model.repositories.SPPrinter
import com.syrimex.thehomedepot.model.repositories.SPTrailerNumber
import com.syrimex.thehomedepot.model.repositories.SPValue
import com.syrimex.thehomedepot.utils.THDCipher

/**
 * Maps id3 to the trailer number and bol7 to text2, one Trailer per match.
 */
fun List<SPPlannedSiteArrivalMatch>.asTrailers(): List<Trailer> {
    val trailerList: MutableList<Trailer> = arrayListOf()
    this.forEach {
        trailerList.add(
            Trailer(
                trailerNumber = it.id3,
                text2 = it.bol7
            )
        )
    }
    return trailerList
}

/**
 * Sets text2 to an empty string explicitly, unlike asTrailer below, which leaves text2 to the
 * Trailer constructor's default.
 */
fun List<SPTrailerNumber>.asTrailersFromNumber(): List<Trailer> {
    val trailerList: MutableList<Trailer> = arrayListOf()
    this.forEach {
        trailerList.add(
            Trailer(
                trailerNumber = it.trailerId,
                text2 = ""
            )
        )
    }
    return trailerList
}

/**
 * asCarriers, asTrailerTypes, asLoadTypes, asVendors and asBrokers all read only SPValue.value, so
 * one SPValue list can feed any of them; they differ only in the entity type they produce.
 */
fun List<SPValue>.asCarriers(): List<Carrier> {
    val carrierList: MutableList<Carrier> = arrayListOf()
    this.forEach {
        carrierList.add(
            Carrier(
                text1 = it.value
            )
        )
    }
    return carrierList
}

fun List<SPOtherPurpose>.asPurposeList(): List<Purpose> {
    val purposeList: MutableList<Purpose> = arrayListOf()
    this.forEach {
        purposeList.add(Purpose(purpose = it.purpose))
    }
    return purposeList
}

/**
 * Each license is decrypted with THDCipher, so id holds the decrypted value. If decrypt
 * throws for any row, the exception propagates and no list is returned. country is filled from
 * country.
 */
fun List<SPDriverFromLicense>.asDrivers(): List<Driver> {
    val driverList: MutableList<Driver> = arrayListOf()
    this.forEach {
        driverList.add(
            Driver(
                firstName = it.firstName,
                lastName = it.lastName,
                id = THDCipher.decrypt(it.license),
                state = it.state,
                country = it.country,
                isBlocked = it.isBlocked
            )
        )
    }
    return driverList
}

fun List<SPValue>.asTrailerTypes(): List<TrailerType> {
    val trailerTypeList: MutableList<TrailerType> = arrayListOf()
    this.forEach {
        trailerTypeList.add(TrailerType(text1 = it.value))
    }
    return trailerTypeList
}

fun List<SPValue>.asLoadTypes(): List<LoadType> {
    val loadTypeList: MutableList<LoadType> = arrayListOf()
    this.forEach {
        loadTypeList.add(LoadType(text1 = it.value))
    }
    return loadTypeList
}

fun List<SPValue>.asVendors(): List<Vendor> {
    val data: MutableList<Vendor> = arrayListOf()
    this.forEach {
        data.add(
            Vendor(
                text1 = it.value
            )
        )
    }
    return data
}

fun List<SPValue>.asBrokers(): List<Broker> {
    val data: MutableList<Broker> = arrayListOf()
    this.forEach {
        data.add(
            Broker(
                text1 = it.value
            )
        )
    }
    return data
}

/**
 * The row's inspectionPoint becomes the Concern's concern text.
 */
fun List<SPConcern>.asConcerns(): List<Concern> {
    val data: MutableList<Concern> = arrayListOf()
    this.forEach {
        data.add(Concern(concern = it.inspectionPoint))
    }
    return data
}

/**
 * Each inspectionArea becomes an Inspection label.
 */
fun List<SPInspectionArea>.asInspectionArea(): List<Inspection> {
    val data: MutableList<Inspection> = arrayListOf()
    this.forEach {
        data.add(Inspection(label = it.inspectionArea))
    }
    return data
}

fun List<SPLocationGroup>.asLocationGroup(): List<LocationGroup> {
    val data: MutableList<LocationGroup> = arrayListOf()
    this.forEach {
        data.add(LocationGroup(text1 = it.locationGroup))
    }
    return data
}


/**
 * location is filled from the row's locationGroup, not from a separate location column.
 */
fun List<SPLocationByGroup>.asLocationByGroup(): List<LocationByGroup> {
    val data: MutableList<LocationByGroup> = arrayListOf()
    this.forEach {
        data.add(
            LocationByGroup(
                trailer = it.trailer,
                location = it.locationGroup
            )
        )
    }
    return data
}


/**
 * Fills the text of the first four entries of result in place, in the fixed order trailer,
 * carrier, processStatus, loadType, and returns that same list; result must hold at least four
 * items, or the indexing throws IndexOutOfBoundsException before the later slots are written.
 */
fun SPAuditGetTrailerInfo.asAuditTrailer(result: List<AuditTrailer>): List<AuditTrailer> {
    result[0].text = this.trailer
    result[1].text = this.carrier
    result[2].text = this.processStatus
    result[3].text = this.loadType
    return result
}

/**
 * Builds Trailers with only trailerNumber set, via map, so the result keeps the input order.
 */
fun List<SPTrailerNumber>.asTrailer(): List<Trailer> {
    return this.map { Trailer(trailerNumber = it.trailerId) }
}

fun List<SPPrinter>.asPrinters(): List<Printer> {
    return this.map { Printer(text1 = it.printerName) }
}

/**
 * Turns each fieldName/fieldValue pair into a TokenReplacement, one of the entity types stored in
 * AppDatabase.
 */
fun List<SPHHInit>.asTokenReplacementList(): List<TokenReplacement> {
    return this.map { TokenReplacement(tokenName = it.fieldName, tokenValue = it.fieldValue) }
}

/**
 * Only custom51 is kept from each seal-exception row.
 */
fun List<SPGetSealExceptionForCheckInAndOut>.asOptionList(): List<OptionList> {
    return this.map { OptionList(text1 = it.custom51) }
}

/**
 * Pulls an error code from a stored-procedure message: for "~E12~.(Code 3)" the marker .(Code is
 * present, splitting on dots gives "~E12~" first, and removing the tildes yields "E12".
 */
fun String.asStoredProcResult(): StoredProcResult {
    var code = ""
    // The match ignores case, so .(code also counts; without the marker the result carries an
    // empty errorMessage.
    if (!this.contains(".(Code", ignoreCase = true)) {
        return StoredProcResult(errorMessage = code)
    } else {
        // Only the text before the first dot is used, so a code that itself contains a dot is cut
        // short.
        val results = this.split(".")
        if (results.isNotEmpty()) {
            code = results[0].replace("~", "")
        }
    }
    return StoredProcResult(errorMessage = code)
}
