/*
 * Wraps the single string field custom51 in an immutable data class.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPGetSealExceptionForCheckInAndOut(
    val custom51: String
)
