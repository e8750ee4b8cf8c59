/*
 * Holds a single printer name string as an immutable value object.
 */
package com.syrimex.thehomedepot.model.repositories

data class  SPPrinter(
    val printerName: String
)
