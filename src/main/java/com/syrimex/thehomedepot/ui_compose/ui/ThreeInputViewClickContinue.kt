/*
 * Wraps a three-string continue callback as a no-argument action that reads the three mutable
 * states' current values at the moment it is invoked.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.MutableState

private class ThreeInputViewClickContinue(
    private val clickContinue: (String, String, String) -> Unit,
    private val text1Delegate: MutableState<String>,
    private val text2Delegate: MutableState<String>,
    private val text3Delegate: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        clickContinue(text1Delegate.value, text2Delegate.value, text3Delegate.value)
    }
}
