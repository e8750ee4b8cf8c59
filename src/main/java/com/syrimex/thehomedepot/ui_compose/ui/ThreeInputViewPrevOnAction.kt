/*
 * An action object that does nothing when invoked, for places that need a no-argument callback.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object ThreeInputViewPrevOnAction : () -> Unit {
    override fun invoke() {}
}
