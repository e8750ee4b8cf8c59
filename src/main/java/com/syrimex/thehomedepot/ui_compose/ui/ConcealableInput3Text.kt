/*
 * Saves typed text to the third input's state, minus newlines and outer whitespace.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ConcealableInput3Text(private val input3: ConcealableInput) :
        Function1<String, Unit> {
    override fun invoke(p1: String) {
        val t = p1.replace("\n", "").trim()
        input3.value.value = t
    }

}
