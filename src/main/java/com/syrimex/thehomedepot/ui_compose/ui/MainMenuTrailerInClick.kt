/*
 * Forwards each invocation unchanged to the stored clickTrailerIn callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class MainMenuTrailerInClick(
    private val clickTrailerIn: () -> Unit
) : () -> Unit {
    override fun invoke() = clickTrailerIn()
}
