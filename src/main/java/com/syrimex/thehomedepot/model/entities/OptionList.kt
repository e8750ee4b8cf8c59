/*
 * Wraps a single required string as a list row shown through txt1.
 */
package com.syrimex.thehomedepot.model.entities

data class OptionList(var text1: String) : ModelList {
    override val txt1: String
        get() = text1
}
