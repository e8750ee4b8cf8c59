/*
 * Parameterless callback that performs no work when invoked.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewAction5 : () -> Unit {
    override fun invoke() {
    }
}
