/*
 * Wraps an abort callback in a function object; invoking it simply forwards to clickAbort.
 */
package com.syrimex.thehomedepot.ui_compose.ui

// region ConcealableThreeInputViewAbort
private class ConcealableThreeInputViewAbort(private val clickAbort: () -> Unit) : () -> Unit {
    override fun invoke() {
        clickAbort()
    }
}
// endregion
