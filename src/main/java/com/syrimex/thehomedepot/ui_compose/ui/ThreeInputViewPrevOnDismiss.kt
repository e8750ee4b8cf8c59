/*
 * A dismiss callback object that does nothing when invoked, taking no arguments.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object ThreeInputViewPrevOnDismiss : () -> Unit {
    override fun invoke() {}
}
