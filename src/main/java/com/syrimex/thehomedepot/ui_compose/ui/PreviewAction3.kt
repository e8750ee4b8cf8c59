package com.syrimex.thehomedepot.ui_compose.ui

private object PreviewAction3 : () -> Unit {
    /**
     * Empty no-argument callback. Invoking it has no effect.
     */
    override fun invoke() {
    }
}
