/*
 * Room entity storing one check-in per row in otherCheckIn; as a plain class rather than a data
 * class, it has no generated equals, copy or toString.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity (tableName = "otherCheckIn")
class OtherCheckIn (
    @PrimaryKey (autoGenerate = true) var id: Int = 0,
    var license: String = "",
    var state: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var licensePlate: String = "",
    var purpose: String = "",
    var userName: String = "",
    var blankValue: String = "",
    var handHeldName: String = "",
    var encryptLicense: String = ""
)
