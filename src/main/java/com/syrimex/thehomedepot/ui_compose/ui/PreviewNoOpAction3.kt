/*
 * Singleton () -> Unit that returns immediately and changes nothing when called.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewNoOpAction3 : () -> Unit {
    override fun invoke() {}
}
