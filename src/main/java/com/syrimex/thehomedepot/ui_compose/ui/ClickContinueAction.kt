/*
 * Wraps clickContinue as a no-argument callback that reads textState on each click, so the latest
 * text value is passed.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

private class ClickContinueAction(private val clickContinue: (String) -> Unit, private val textState: MutableState<String>) : () -> Unit {
    override fun invoke() {
        clickContinue(textState.value)
    }
}
