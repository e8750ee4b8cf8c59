/*
 * Holds a labelled option with a command string and key code, mapping them onto the row's txt1,
 * txt2, command and keyCode.
 */
package com.syrimex.thehomedepot.model.entities

data class Options(
    var text1: String,
    var text2: String,
    var textCommand: String,
    var kCode: Int
) : ModelList {
    override val txt1: String
        get() = text1
    override val txt2: String
        get() = text2
    override val keyCode: Int
        get() = kCode
    override val command: String
        get() = textCommand
}
