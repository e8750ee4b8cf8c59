/*
 * Wraps a click callback in a function object that forwards each call.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ClickEmptyTrailerAction(private val clickEmptyTrailer: () -> Unit): () -> Unit {

    override fun invoke() {
        clickEmptyTrailer()
    }
}
