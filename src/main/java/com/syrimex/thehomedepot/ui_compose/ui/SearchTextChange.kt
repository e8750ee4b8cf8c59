/*
 * Text-change handler that strips every newline, then trims outer whitespace before storing the
 * result; "a\nb " becomes "ab".
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
internal class SearchTextChange(private val textState: MutableState<String>) : (String) -> Unit {
    override fun invoke(value: String) {
        val s = value.replace("\n", "")
        textState.value = s.trim()
    }
}
