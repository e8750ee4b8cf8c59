/*
 * Holds an integer error code and a message; unlike the neighbouring classes, both fields are vars
 * and can be reassigned after construction.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPValidateCheckDigit(
    var errorCode: Int,
    var errorMessage: String
)
