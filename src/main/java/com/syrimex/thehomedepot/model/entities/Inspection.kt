package com.syrimex.thehomedepot.model.entities

/**
 * The label is exposed through getTxt1 and is the only text this class overrides.
 */
data class Inspection(
    var label: String
): ModelList {
    override fun getTxt1(): String? = label
}
