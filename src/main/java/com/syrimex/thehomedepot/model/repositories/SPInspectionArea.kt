/*
 * Pairs an inspection area string with a flag for whether it has inspection points.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPInspectionArea (val inspectionArea:String, val hasInspectionPoints:Boolean){
}
