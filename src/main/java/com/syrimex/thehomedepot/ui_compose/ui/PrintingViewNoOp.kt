package com.syrimex.thehomedepot.ui_compose.ui

/**
 * Parameterless callback whose invoke returns immediately without any effect.
 */
internal object PrintingViewNoOp : () -> Unit {
    override fun invoke() {
    }
}
