/*
 * Wraps a single read-only error message string, with data-class equality and copy.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPTrailerOutBOLMatch(
    val errorMessage: String
)
