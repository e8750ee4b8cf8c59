/*
 * Wraps a single inspectionPoint string as a data class with value equality.
 */
package com.syrimex.thehomedepot.model.repositories

data class SPConcern(val inspectionPoint: String)
