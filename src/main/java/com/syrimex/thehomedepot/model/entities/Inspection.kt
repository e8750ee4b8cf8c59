package com.syrimex.thehomedepot.model.entities

/**
 * The label is exposed through txt1 and is the only text this class overrides.
 */
data class Inspection(
    var label: String
): ModelList {
    override val txt1: String get() = label
}
