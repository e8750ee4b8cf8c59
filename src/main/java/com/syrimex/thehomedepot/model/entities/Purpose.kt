/*
 * Wraps one purpose string so it shows as a ModelList item's txt1.
 */
package com.syrimex.thehomedepot.model.entities

data class Purpose(
    var purpose: String
): ModelList {
    override val txt1: String
        get() = this.purpose
}
