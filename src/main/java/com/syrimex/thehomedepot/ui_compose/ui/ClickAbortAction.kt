/*
 * Wraps clickAbort as a no-argument callback; each invoke calls it once.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class ClickAbortAction(private val clickAbort: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickAbort()
    }
}
