/*
 * Composable that renders the first input's label as a single plain Text.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class ConcealableInput1Label(private val input1: ConcealableInput) {
    @Composable
    operator fun invoke() {
        Text(input1.label)
    }
}
