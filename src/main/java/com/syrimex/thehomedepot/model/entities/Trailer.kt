/*
 * Shows a trailer number as txt1 and text2 as txt2, with type defaulting to NORMAL.
 */
package com.syrimex.thehomedepot.model.entities

data class Trailer(
    var trailerNumber: String,
    var text2: String = "",
    override val type: ModelList.ItemType = ModelList.ItemType.NORMAL
) : ModelList {
    override val txt1: String
        get() = this.trailerNumber
    override val txt2: String
        get() = this.text2
}
