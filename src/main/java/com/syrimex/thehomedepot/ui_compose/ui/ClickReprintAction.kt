/*
 * Function object whose invoke forwards each call once to clickReprint.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ClickReprintAction(private val clickReprint: () -> Unit): () -> Unit {
    override fun invoke() {
        clickReprint.invoke()
    }
}
