/*
 * Function object whose invoke forwards each call once to clickTrailerOut.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ClickTrailerOutAction(private val clickTrailerOut: () -> Unit): () -> Unit {
    override fun invoke() {
        clickTrailerOut.invoke()
    }
}
