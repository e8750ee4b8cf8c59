package com.syrimex.thehomedepot.ui_compose.ui

import kotlin.Unit

/**
 * Forwards each invocation to the abort callback, with no arguments.
 */
internal class ClickAbortAction(private val clickAbort: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        clickAbort.invoke()
    }
}
