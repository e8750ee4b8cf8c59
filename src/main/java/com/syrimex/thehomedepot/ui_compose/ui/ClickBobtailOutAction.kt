/*
 * Function object whose invoke forwards each call once to clickBobtailOut.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ClickBobtailOutAction(private val clickBobtailOut: () -> Unit): () -> Unit {
    override fun invoke() {
        clickBobtailOut.invoke()
    }
}
