/*
 * Wraps a text state so that a click with no arguments calls clickBottomRight with the text the
 * state holds at click time.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
internal class ClickBottomRightAction(
    private val clickBottomRight: (String) -> Unit,
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        clickBottomRight(textState.value)
    }
}
