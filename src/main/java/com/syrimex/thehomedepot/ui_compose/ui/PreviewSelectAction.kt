package com.syrimex.thehomedepot.ui_compose.ui

internal object PreviewSelectAction : () -> Unit {
    /**
     * Has no body, so calling it never selects anything.
     */
    override fun invoke() {
        // Nothing to do here
    }
}
