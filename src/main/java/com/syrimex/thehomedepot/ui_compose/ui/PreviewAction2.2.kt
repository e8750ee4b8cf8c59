package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Callback with an empty body; invoking it has no effect.
 */
object PreviewAction2 : () -> Unit {
    override fun invoke() {
    }
}
