package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Wraps clickContinue so it can be passed where a function object is expected. Each call runs it
 * once.
 */
internal class ClickContinueAction(private val clickContinue: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickContinue()
    }
}
