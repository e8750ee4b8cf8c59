/*
 * Parameterless callback whose invoke body is empty and has no effect.
 */
package com.syrimex.thehomedepot.ui_compose.ui

internal object PreviewNoOp2 : () -> Unit {
    override fun invoke() {

    }
}
