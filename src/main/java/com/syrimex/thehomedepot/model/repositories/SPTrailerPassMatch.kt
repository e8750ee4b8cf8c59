/*
 * Bundles a trailer id, a load status and an error message as read-only strings.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPTrailerPassMatch(
    val trailerId: String,
    val loadStatus: String,
    val errorMessage: String
)
