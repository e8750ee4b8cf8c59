/*
 * Singleton callback with no arguments; calling it has no effect at all.
 */
package com.syrimex.thehomedepot.ui_compose.ui

@Suppress("UNCHECKED_CAST")
object PreviewDoneAction : () -> Unit {
    override fun invoke() {
    }
}
