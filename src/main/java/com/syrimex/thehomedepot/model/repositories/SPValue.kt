/*
 * Pairs a read-only string value with an error message string.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPValue(
    val value: String,
    val errorMessage: String
)
