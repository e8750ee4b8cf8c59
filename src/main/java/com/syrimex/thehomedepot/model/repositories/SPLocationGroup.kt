/*
 * Wraps a single location group string with data class value equality.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPLocationGroup (val locationGroup:String){
}
