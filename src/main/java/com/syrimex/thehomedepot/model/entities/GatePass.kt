package com.syrimex.thehomedepot.model.entities

/**
 * Only text1 is exposed, and only through getTxt1; no second text is overridden.
 */
data class GatePass(var text1: String): ModelList {
    override fun getTxt1(): String? = text1
}
