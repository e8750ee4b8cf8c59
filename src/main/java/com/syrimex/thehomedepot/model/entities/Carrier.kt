/*
 * Holds one mutable string that ModelList consumers read through txt1.
 */
package com.syrimex.thehomedepot.model.entities

data class Carrier(var text1: String): ModelList {
    override val txt1: String
        get() = text1
}
