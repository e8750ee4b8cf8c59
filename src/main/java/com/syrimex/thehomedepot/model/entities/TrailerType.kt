/*
 * Trailer type list item whose txt1 always returns the current text1.
 */
package com.syrimex.thehomedepot.model.entities

data class TrailerType(var text1: String )
    : ModelList {
    override  val txt1: String
    get() = text1
}
