/*
 * Stores each new value in text1 after removing newlines and trimming, so " a\nb " becomes "ab".
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

private class ThreeInputViewText1Change(private val text1: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        text1.value = it.replace("\n", "").trim()
    }
}
