/*
 * Composable that renders the second input's label as plain Text, with no styling of its own.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class ConcealableInput2Label(
        private val input2: ConcealableInput
)  {
        @Composable
        operator fun invoke() {
                Text(input2.label)
        }
}
