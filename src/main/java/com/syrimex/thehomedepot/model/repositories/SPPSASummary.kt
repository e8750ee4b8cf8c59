/*
 * Immutable record of strings and flags, except carrier, brokerCarrier and liveLoad, which are var
 * and can be reassigned after creation.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPPSASummary(
    val pPlannedSiteArrivalTime: String,
    val ibTMSShipmentNumber: String,
    val vendor: String,
    val priority: String,
    val asnNumber: String,
    val loadType: String,
    val isEmpty: Boolean,
    var carrier: String,
    var brokerCarrier: String,
    var liveLoad : Boolean,
    val warningMessage: String
)
