/*
 * Pairs two strings exposed as a ModelList item's txt1 and txt2.
 */
package com.syrimex.thehomedepot.model.entities

data class Summary(
    var text1: String,
    var text2: String
) : ModelList {
    override val txt1: String
        get() = this.text1
    override val txt2: String
        get() = this.text2
}
