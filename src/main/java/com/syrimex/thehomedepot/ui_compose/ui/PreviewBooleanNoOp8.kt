/*
 * Shared Boolean handler with an empty body, so any value passed is dropped.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewBooleanNoOp8 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
