package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Wraps clickAbort so it can be passed as a plain no-argument callback.
 */
private class ClickAbortAction(private val clickAbort: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickAbort()
    }
}
