/*
 * Empty no-argument callback; calling it has no effect at all.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object PreviewAction3 : () -> Unit {
    override fun invoke() {
    }
}
