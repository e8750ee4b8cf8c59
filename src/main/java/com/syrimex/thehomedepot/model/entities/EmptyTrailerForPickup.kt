/*
 * Lists a pickup trailer by its display text alone; the second text is always empty.
 */
package com.syrimex.thehomedepot.model.entities

data class EmptyTrailerForPickup(
    var displayText: String,
    var trailerNumber: String,
    var isSelectable: Boolean
): ModelList {
    override val txt1: String get() = displayText
    override val txt2: String get() = ""
}
