/*
 * Shared callback object with no arguments whose invoke has an empty body.
 */
package com.syrimex.thehomedepot.ui_compose.ui

@Suppress("UNCHECKED_CAST")
object PreviewCloseAction : () -> Unit {
    override fun invoke() {
    }
}
