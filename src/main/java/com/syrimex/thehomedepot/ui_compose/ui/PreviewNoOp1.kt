/*
 * Parameterless callback whose invoke does nothing when called.
 */
package com.syrimex.thehomedepot.ui_compose.ui

internal object PreviewNoOp1 : () -> Unit {
    override fun invoke() {

    }
}
