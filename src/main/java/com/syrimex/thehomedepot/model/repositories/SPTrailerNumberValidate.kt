/*
 * Holds a trailer number, its type and an error message as read-only strings, with data-class
 * equality and copy.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPTrailerNumberValidate(
    val trailerNumber: String,
    val trailerType: String,
    val errorMessage: String
)
