/*
 * Room entity for otherCheckOut rows: a generated id plus string columns defaulting to empty.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity (tableName = "otherCheckOut")
class OtherCheckOut (
    @PrimaryKey (autoGenerate = true) var id: Int = 0,
    var gatePass: String = "",
    var ticketNumber: String = "",
    var license: String = "",
    var state: String = "",
    var userName: String = "",
    var encryptLicense: String = ""
)
