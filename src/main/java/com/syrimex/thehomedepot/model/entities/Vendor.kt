/*
 * Vendor list item; txt1 returns text1, so reassigning text1 changes it.
 */
package com.syrimex.thehomedepot.model.entities

data class Vendor(var text1: String
)
    : ModelList {
    override  val txt1: String
    get() = text1
}
