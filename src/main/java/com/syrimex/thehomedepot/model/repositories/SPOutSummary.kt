/*
 * Groups trailer number, carrier, load type, TMS shipment number and store as five strings with
 * field-by-field equality.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPOutSummary (val trailerNumber:String,
                         val carrier: String,
                         val loadType: String,
                         val obTMSShipmentNumber: String,
                         val store: String){
}
