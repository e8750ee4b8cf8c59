/*
 * Pairs a read-only load status string with an error message string.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPValidateTrailerCheckOut(
    val loadStatus: String,
    val errorMessage: String
)
