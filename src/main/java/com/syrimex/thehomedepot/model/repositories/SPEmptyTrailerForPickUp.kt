/*
 * Carrier and trailer number, kept with separate not-eligible and error message strings.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPEmptyTrailerForPickUp (
    val carrier: String,
    val trailerNumber: String,
    val notEligibleMessage: String,
    val errorMessage: String
)
