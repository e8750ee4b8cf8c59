package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity class for a trailer check-out record
 */

@Entity
data class TrailerCheckOut(
    @PrimaryKey var id: Int = 0,
    var trailer: String = "",
    var carrier: String = "",
    var gatePass: String = "",
    var driverID: String = "",
    var state: String= "",
    var firstName: String = "",
    var lastName: String = "",
    var tractor: String = "",
    var loadStatus: String = "",
    var sealException: String = "",
    var expectedSeal: String = "",
    var newSeal: String = "",
    var actualSeal: String = "",
    var sealApproverName: String = "",
    var pickUpApproverName: String = "",
    var inspectionPoint: String = "",
    var damagedComments: String = "",
    var checkDigit: String = "",
    var ibSpot: String = "",
    var overrideCheckDigit: String = "",
    var userName: String = "",
    var handheldName: String = "",
    var override: String = ""
)
