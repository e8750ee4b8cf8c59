/*
 * No-op callback object for places that need a () -> Unit.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object PreviewAction2 : () -> Unit {
    override fun invoke() {
    }
}
