/*
 * A continue callback object that accepts three strings and ignores them, doing nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object ThreeInputViewPrevOnContinue : (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) {}
}
