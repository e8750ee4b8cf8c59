/*
 * Parameterless action that does nothing when invoked, kept as one object.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewNoOpAction9 : () -> Unit {
    override fun invoke() {}
}
