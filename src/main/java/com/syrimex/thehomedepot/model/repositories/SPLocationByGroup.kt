/*
 * Bundles four string fields for a location group; capacity is kept as text, not a number.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPLocationByGroup (val locationGroup:String,
                              val trailer:String,
                              val capacity:String,
                              val errorMessage:String){
}
