/*
 * Wraps a no-argument callback in a function object whose invoke just calls that callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class ClickOtherOptionAction(private val clickOtherOption: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickOtherOption()
    }
}
