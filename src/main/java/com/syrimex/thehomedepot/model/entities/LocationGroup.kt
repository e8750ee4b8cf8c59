/*
 * Wraps one editable string as a list row, exposed as txt1.
 */
package com.syrimex.thehomedepot.model.entities

data class LocationGroup(var text1: String = "") : ModelList {
    override val txt1: String
        get() = text1
}
