/*
 * Boolean callback that ignores its argument and does nothing when invoked.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewBooleanNoOp5 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
