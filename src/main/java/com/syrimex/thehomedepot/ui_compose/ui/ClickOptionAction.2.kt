package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Wraps clickOption so it can be passed where a function object is expected. Each call runs it
 * once.
 */
internal class ClickOptionAction(private val clickOption: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickOption()
    }
}
