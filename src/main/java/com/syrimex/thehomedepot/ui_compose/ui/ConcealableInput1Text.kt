/*
 * Removes every newline, trims the ends, then stores the result, so " a\nb " is saved as "ab".
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ConcealableInput1Text(
        private val input1: ConcealableInput,
) :
        Function1<String, Unit> {
    override fun invoke(p1: String) {
        val t = p1.replace("\n", "").trim()
        input1.value.value = t
    }

}
