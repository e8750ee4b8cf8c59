/*
 * Singleton callback that takes a String and discards it without any effect.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewTextAction : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
