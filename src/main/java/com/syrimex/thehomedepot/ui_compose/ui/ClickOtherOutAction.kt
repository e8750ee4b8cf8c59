/*
 * Function object whose invoke forwards each call once to clickOtherOut.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ClickOtherOutAction(private val clickOtherOut: () -> Unit): () -> Unit {
    override fun invoke() {
        clickOtherOut.invoke()
    }
}
