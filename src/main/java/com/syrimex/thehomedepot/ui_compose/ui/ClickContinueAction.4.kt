package com.syrimex.thehomedepot.ui_compose.ui

import kotlin.Unit

/**
 * Forwards each invocation to the continue callback, with no arguments.
 */
internal class ClickContinueAction(private val clickContinue: () -> Unit) : Function0<Unit> {
    override operator fun invoke() {
        clickContinue.invoke()
    }
}
