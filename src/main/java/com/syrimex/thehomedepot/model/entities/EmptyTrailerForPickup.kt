package com.syrimex.thehomedepot.model.entities

data class EmptyTrailerForPickup(
    var displayText: String,
    var trailerNumber: String,
    var isSelectable: Boolean
): ModelList {
    /**
     * Only displayText is shown; trailerNumber and isSelectable stay outside ModelList.
     */
    override fun getTxt1(): String? = displayText
    /**
     * Returns an empty string, not null, for the second line.
     */
    override fun getTxt2(): String? = ""
}
