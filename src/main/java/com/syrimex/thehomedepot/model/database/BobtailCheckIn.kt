/*
 * Room entity recording one bobtail check-in, with driver, tractor and pickup trailer details plus
 * the user and handheld that entered it.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "bobtailCheckInTable")
data class BobtailCheckIn(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var transport: String = "",
    var license: String = "",
    var state: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var tractor: String = "",
    var pickUpTrailerNumber: String = "",
    var userName: String = "",
    var handheldName: String = "",
    var encryptLicense: String = "",
    )
