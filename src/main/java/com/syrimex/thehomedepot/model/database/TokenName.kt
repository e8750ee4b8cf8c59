package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The table is named "token_names", so queries must use that name, not TokenName.
 */
@Entity (tableName = "token_names")
data class TokenName (
    @PrimaryKey (autoGenerate = true) var id: Int = 0,
    var tokenName: String = "",
    var tokenNameLocal: String = ""
)
