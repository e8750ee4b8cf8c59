/*
 * Singleton (Boolean) -> Unit whose invocation discards the value without side effects.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewBooleanNoOp6 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
