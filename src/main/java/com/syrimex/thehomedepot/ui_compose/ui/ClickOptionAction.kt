package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Wraps clickOption as a no-argument callback and adds no state of its own. Each call runs it
 * once.
 */
private class ClickOptionAction(private val clickOption: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickOption()
    }
}
