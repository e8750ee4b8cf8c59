package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Invoking this does nothing and returns immediately.
 */
object PreviewAction4 : () -> Unit {
    override fun invoke() {
    }
}
