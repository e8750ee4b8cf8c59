/*
 * Two-text ModelList entry whose txt1 and txt2 getters read text1 and text2 live, so reassignment
 * shows immediately.
 */
package com.syrimex.thehomedepot.model.entities

import com.syrimex.thehomedepot.model.entities.ModelList.ItemType

data class AuditSelectList(var text1: String, var text2: String, override val type: ItemType = ItemType.NORMAL): ModelList {
    override val txt1: String
        get() = text1
    override val txt2: String
        get() = text2
}
