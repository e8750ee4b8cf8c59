/*
 * Names a printer row whose type defaults to NORMAL but may be set to ERROR.
 */
package com.syrimex.thehomedepot.model.entities

data class Printer(var text1: String,
                   override val type: ModelList.ItemType = ModelList.ItemType.NORMAL
) : ModelList {
    override val txt1: String
        get() = text1
}
