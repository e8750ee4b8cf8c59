/*
 * Singleton callback that takes an Int index and discards it without effect.
 */
package com.syrimex.thehomedepot.ui_compose.ui

@Suppress("UNCHECKED_CAST")
object PreviewIndexAction : (Int) -> Unit {
    override fun invoke(index: Int) {
    }
}
