package com.syrimex.thehomedepot.ui_compose.ui

@Suppress("UNCHECKED_CAST")
internal class ClickAbortAction(private val clickAbort: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickAbort()
    }
}
