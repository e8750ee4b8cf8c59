package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table is named "tokens", so queries must use that name, not TokenName.
 */
@Entity (tableName = "tokens")
data class TokenName (
    @PrimaryKey (autoGenerate = true) var id: Int = 0,
    var tokenName: String = "",
    var tokenNameLocal: String = ""
)
