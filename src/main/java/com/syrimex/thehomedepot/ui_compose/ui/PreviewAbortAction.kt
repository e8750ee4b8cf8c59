/*
 * Stateless callback with no arguments whose invoke does nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

@Suppress("UNCHECKED_CAST")
object PreviewAbortAction : () -> Unit {
    override fun invoke() {
    }
}
