/*
 * No-op String handler; any text that is passed is discarded.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object PreviewTextHandler : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
