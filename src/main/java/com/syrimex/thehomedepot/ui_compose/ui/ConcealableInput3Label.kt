/*
 * Composable that renders the third input's label as plain Text, with no styling of its own.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

class ConcealableInput3Label(
        private val input3: ConcealableInput
)  {
        @Composable
        operator fun invoke() {
                Text(input3.label)
        }
}
