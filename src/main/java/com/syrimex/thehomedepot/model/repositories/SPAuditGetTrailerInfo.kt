/*
 * Groups the trailer, carrier, loadType and processStatus strings into one immutable value.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPAuditGetTrailerInfo(
    val trailer: String, val carrier: String, val loadType: String, val processStatus: String
)
