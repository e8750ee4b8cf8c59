package com.syrimex.thehomedepot.ui_compose.ui

internal object PreviewCancelAction : () -> Unit {
    /**
     * Has no body, so calling it never cancels anything.
     */
    override fun invoke() {
        // Nothing to do here
    }
}
