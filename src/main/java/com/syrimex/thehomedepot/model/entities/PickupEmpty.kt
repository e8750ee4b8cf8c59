/*
 * Shows only displayText in the row, with txt2 forced empty; trailerNumber, isSelectable and
 * carrier are carried as plain data.
 */
package com.syrimex.thehomedepot.model.entities

data class PickupEmpty(
    var displayText: String,
    var trailerNumber: String,
    var isSelectable: Boolean,
    var carrier: String
) : ModelList {
    override val txt1: String
        get() = displayText
    override val txt2: String
        get() = ""
}
