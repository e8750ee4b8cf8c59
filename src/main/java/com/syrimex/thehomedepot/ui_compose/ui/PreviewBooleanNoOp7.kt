/*
 * Accepts a Boolean, ignores it and returns at once, changing nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewBooleanNoOp7 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
