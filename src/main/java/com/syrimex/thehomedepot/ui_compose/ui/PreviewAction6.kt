/*
 * Stateless no-op callback; every invoke returns without doing anything.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object PreviewAction6 : () -> Unit {
    override fun invoke() {
    }
}
