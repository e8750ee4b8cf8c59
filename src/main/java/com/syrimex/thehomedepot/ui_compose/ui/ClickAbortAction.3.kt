package com.syrimex.thehomedepot.ui_compose.ui

class ClickAbortAction(private val clickAbort: () -> Unit): () -> Unit {

    /**
     * Forwards the click unchanged, so it adds no logic of its own.
     */
    override fun invoke() {
        clickAbort()
    }
}
