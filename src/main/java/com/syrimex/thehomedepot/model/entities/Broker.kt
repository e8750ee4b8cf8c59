/*
 * Single-text ModelList entry; txt1 returns text1's current value.
 */
package com.syrimex.thehomedepot.model.entities

data class Broker(var text1: String): ModelList {
    override val txt1: String
        get() = text1
}
