/*
 * Stores each new value in text3 after removing newlines and trimming, so " a\nb " becomes "ab".
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

private class ThreeInputViewText3Change(private val text3: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        text3.value = it.replace("\n", "").trim()
    }
}
