/*
 * Defines the row contract that every entity here implements: only txt1 must be supplied, while
 * every other text field defaults to an empty string and keyCode to 0.
 */
package com.syrimex.thehomedepot.model.entities

interface ModelList {
    val txt1: String
    val txt2: String
        get() = ""
    val detail1: String
        get() = ""
    val detail2: String
        get() = ""
    val detail3: String
        get() = ""
    val status1: String
        get() = ""
    val status2: String
        get() = ""
    val status3: String
        get() = ""
    /**
     * Defaults to NORMAL; of the entities shown, only Printer lets a caller set ERROR.
     */
    val type: ItemType
        get() = ItemType.NORMAL
    val keyCode: Int
        get() = 0
    val command: String
        get() = ""

    enum class ItemType {
        NORMAL,
        ERROR
    }
}
