/*
 * Forwards each invocation unchanged to the stored clickOtherIn callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private class MainMenuOtherInClick(
    private val clickOtherIn: () -> Unit
) : () -> Unit {
    override fun invoke() = clickOtherIn()
}
