/*
 * Parameterless singleton action whose invocation has no effect at all.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewNoOpAction10 : () -> Unit {
    override fun invoke() {}
}
