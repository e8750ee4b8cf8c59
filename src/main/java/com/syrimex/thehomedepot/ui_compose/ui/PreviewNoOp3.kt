/*
 * Parameterless callback that returns immediately without doing any work.
 */
package com.syrimex.thehomedepot.ui_compose.ui

internal object PreviewNoOp3 : () -> Unit {
    override fun invoke() {

    }
}
