package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Wraps clickContinue so it can be passed where a function object is expected. Each call runs it
 * once, with no arguments.
 */
internal class ClickContinueNoArgAction(private val clickContinue: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickContinue()
    }
}
