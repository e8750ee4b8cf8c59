/*
 * Wraps a single purpose string, giving it data class equality and copy.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPOtherPurpose (val purpose:String){
}
