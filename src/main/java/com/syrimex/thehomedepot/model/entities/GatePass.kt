package com.syrimex.thehomedepot.model.entities

/**
 * Only text1 is exposed, and only through txt1; no second text is overridden.
 */
data class GatePass(var text1: String): ModelList {
    override val txt1: String get() = text1
}
