/*
 * Forwards each invocation unchanged to the stored clickBobtailIn callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class MainMenuBobtailInClick(
    private val clickBobtailIn: () -> Unit
) : () -> Unit {
    override fun invoke() = clickBobtailIn()
}
