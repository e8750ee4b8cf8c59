/*
 * Trailer number list item; txt1 reads the mutable text1, and type defaults to NORMAL.
 */
package com.syrimex.thehomedepot.model.entities

data class TrailerNumber(var text1: String,
    override val type: ModelList.ItemType = ModelList.ItemType.NORMAL)
        : ModelList {
    override val txt1: String
        get() = text1
}
