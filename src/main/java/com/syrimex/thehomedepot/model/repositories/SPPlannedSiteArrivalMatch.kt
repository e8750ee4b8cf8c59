/*
 * Read-only record of four string fields, and equality compares all four.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPPlannedSiteArrivalMatch(
    val trailerIden: String,
    val id3: String,
    val bol7: String,
    val plannedSiteArrivalTime95: String
)
