/*
 * Pairs a trailer with a location, listing the location first and the trailer second.
 */
package com.syrimex.thehomedepot.model.entities

data class LocationByGroup(
    var trailer: String = "",
    var location: String = ""
): ModelList {
    override val txt1: String get() = location
    override val txt2: String get() = trailer
}
