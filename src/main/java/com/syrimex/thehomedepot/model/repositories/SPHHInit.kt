/*
 * Holds one string name and value pair; equality compares both fields.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPHHInit (val fieldName:String, val fieldValue:String){
}
