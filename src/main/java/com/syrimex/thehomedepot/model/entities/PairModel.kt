/*
 * Presents a fixed label and value as the row's txt1 and txt2.
 */
package com.syrimex.thehomedepot.model.entities

data class PairModel(
    val label: String,
    val value: String
) : ModelList {
    override val txt1: String
        get() = label

    override val txt2: String
        get() = value
}
