/*
 * Immutable driver record carrying name, license, state and country, dedicated and blocked flags,
 * and an error message string.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPDriverFromLicense (
    val lastName: String,
    val firstName: String,
    val license: String,
    val state: String,
    val country: String,
    val isDedicated: Boolean,
    val isBlocked: Boolean,
    val errorMessage: String
)
