/*
 * Immutable pair of boolean flags, compared and copied by value.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPGetTrailerType (val hasTrailerType:Boolean, val showTrailerType:Boolean){
}
