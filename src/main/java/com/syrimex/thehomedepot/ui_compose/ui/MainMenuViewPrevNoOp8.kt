/*
 * Singleton function that does nothing when invoked and returns Unit.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object MainMenuViewPrevNoOp8 : () -> Unit {
    override fun invoke() = Unit
}
