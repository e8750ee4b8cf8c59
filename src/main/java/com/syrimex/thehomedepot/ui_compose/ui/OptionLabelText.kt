/*
 * Holds a label string and renders it as a Material Text when invoked during composition.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private class OptionLabelText(private val textLabel: String) {
    @Composable
    operator fun invoke() {
        Text(textLabel)
    }
}
