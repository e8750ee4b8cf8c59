/*
 * Stores typed text in the second input's state after dropping newlines and trimming surrounding
 * whitespace.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ConcealableInput2Text(
        private val input2: ConcealableInput,
) :
        Function1<String, Unit> {
    override fun invoke(p1: String) {
        val t = p1.replace("\n", "").trim()
        input2.value.value = t
    }
}
