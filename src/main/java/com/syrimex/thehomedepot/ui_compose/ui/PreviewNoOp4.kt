/*
 * Parameterless callback with an empty invoke, so calling it changes nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

internal object PreviewNoOp4 : () -> Unit {
    override fun invoke() {

    }
}
