/*
 * Singleton () -> Unit whose invoke does nothing when it is called.
 */
package com.syrimex.thehomedepot.ui_compose.ui

private object PreviewAction4 : () -> Unit {
    override fun invoke() {
    }
}
