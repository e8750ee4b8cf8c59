/*
 * Immutable record pairing a carrier with one trailer number and an error message.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPEmptyByCarrierForPickUp (
    val carrier : String,
    val trailerNumber : String,
    val errorMessage : String
)
