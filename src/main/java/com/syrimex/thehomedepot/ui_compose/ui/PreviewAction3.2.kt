package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Empty callback, for places that require a lambda but no action.
 */
object PreviewAction3 : () -> Unit {
    override fun invoke() {
    }
}
