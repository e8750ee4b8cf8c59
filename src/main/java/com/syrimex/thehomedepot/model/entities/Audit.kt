/*
 * Mutable single-text ModelList entry; txt1 tracks text1, and type defaults to NORMAL.
 */
package com.syrimex.thehomedepot.model.entities

import com.syrimex.thehomedepot.model.entities.ModelList.ItemType

data class Audit(var text1: String, override val type: ItemType = ItemType.NORMAL): ModelList {
    override val txt1: String
        get() = text1
}
