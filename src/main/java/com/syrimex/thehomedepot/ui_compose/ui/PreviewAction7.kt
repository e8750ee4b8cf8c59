/*
 * Empty no-argument action; invoking it has no effect.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewAction7 : () -> Unit {
    override fun invoke() {
    }
}
