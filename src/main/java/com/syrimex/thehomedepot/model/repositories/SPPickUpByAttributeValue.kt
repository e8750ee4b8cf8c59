/*
 * Read-only record of six string fields, with an errorMessage carried alongside the others.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPPickUpByAttributeValue(
    val trailer: String,
    val carrier: String,
    val loadType: String,
    val obTMSShipmentNumber: String,
    val store: String,
    val errorMessage: String
)
