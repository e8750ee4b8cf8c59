package com.syrimex.thehomedepot.model.entities

data class LocationByGroup(
    var trailer: String = "",
    var location: String = ""
): ModelList {
    /**
     * Location is the first text and trailer the second, the reverse of field order.
     */
    override fun getTxt1(): String? = location
    override fun getTxt2(): String? = trailer
}
