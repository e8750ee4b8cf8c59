/*
 * Room entity storing one bobtail check-out per row; every column except the key is a string
 * defaulting to empty.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "bobtailCheckOut")
data class BobtailCheckOut (
    @PrimaryKey (autoGenerate = true) var id: Int = 0,
    var ticketNumber: String = "",
    var license: String = "",
    var state: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var tractor: String = "",
    var checkDigit: String = "",
    var ibSpot: String = "",
    var overrideCheckDigit: String = "",
    var userName: String = "",
    var encryptLicense: String = ""
)
