/*
 * No-argument action with an empty body, shared as one singleton instance.
 */
package com.syrimex.thehomedepot.ui_compose.ui

object PreviewNoOpAction2 : () -> Unit {
    override fun invoke() {}
}
