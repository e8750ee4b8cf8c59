/*
 * Cleans each new text value before storing it in textState.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

private class TextChangeHandler(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        // Newlines are removed before trimming, so " 12\n34 " becomes " 1234 " and then "1234".
        val s = it.replace("\n", "")
        textState.value = s.trim()
    }
}
