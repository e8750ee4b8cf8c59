package com.syrimex.thehomedepot.ui_compose.ui

internal object PreviewDismissAction : () -> Unit {
    /**
     * Has no body, so calling it never dismisses anything.
     */
    override fun invoke() {
        // Nothing to do here
    }
}
