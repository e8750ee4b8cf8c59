/*
 * Room row mapping each unique tokenName to its tokenValue.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "token_replacements")
data class TokenReplacement (

    @PrimaryKey
    val tokenName: String,
    val tokenValue: String
)
