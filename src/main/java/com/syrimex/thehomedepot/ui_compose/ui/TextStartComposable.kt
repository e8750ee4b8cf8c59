/*
 * Composable lambda that shows textStart in a Text, converted to locale-invariant upper case.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class TextStartComposable(private val textStart: String) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = textStart.uppercase())
    }
}
