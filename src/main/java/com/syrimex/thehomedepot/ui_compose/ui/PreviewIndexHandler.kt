package com.syrimex.thehomedepot.ui_compose.ui

internal object PreviewIndexHandler : (Int) -> Unit {
    /**
     * Ignores the index it receives and has no other effect.
     */
    override fun invoke(p1: Int) {
        // Nothing to do here
    }
}
