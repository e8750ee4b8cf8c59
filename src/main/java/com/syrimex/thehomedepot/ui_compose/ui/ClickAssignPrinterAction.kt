/*
 * Function object whose invoke forwards each call once to clickAssignPrinter.
 */
package com.syrimex.thehomedepot.ui_compose.ui

class ClickAssignPrinterAction(private val clickAssignPrinter: () -> Unit): () -> Unit {
    override fun invoke() {
        clickAssignPrinter.invoke()
    }
}
