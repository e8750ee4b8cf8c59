/*
 * Wraps a no-argument callback as a function object that forwards each call unchanged.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ClickImportAction(private val clickImport: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickImport()
    }
}
