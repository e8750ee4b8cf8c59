/*
 * Pairs a trailer identifier string with a Boolean association flag, both immutable.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPTrailerNumber(
    val trailerId: String,
    val isAssociated: Boolean
)
