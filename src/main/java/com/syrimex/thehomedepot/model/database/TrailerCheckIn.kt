/*
 * Room entity for one trailer check-in record, stored as a row of trailer_check_in_table. It
 * carries trailer, carrier, driver, seal, inspection and handheld details as text fields or flags.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field has a default, so a blank record can be built and then filled in. Leaving id at 0
 * lets Room assign the next key on insert.
 */
@Entity(tableName = "trailer_check_in_table")
data class TrailerCheckIn(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var isEmpty: Boolean = false,
    var psa: String = "0",
    var trailer: String = "",
    var carrier: String = "",
    var vendor: String = "",
    var liveLoad: Boolean = false,
    var driverID: String = "",
    var state: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var tractor: String = "",
    var loadStatus: String = "",
    var trailerType: String = "",
    var sealException: String = "",
    var expectedSeal: String = "",
    var newSeal: String = "",
    var actualSeal: String = "",
    var sealApproverName: String = "",
    var inspectionPoint: String = "",
    var damagedComments: String = "",
    var brokerCarrier: String = "",
    var pSAID: String = "",
    var pickUpTrailerNumber: String = "",
    var userName: String = "",
    var handheldName: String = "",
    var encryptLicense: String = ""
)
