/*
 * No-op handler for a click type and two integers that ignores every call.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

internal object PreviewTypeClickHandler : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(p1: BaseActivity.ClickType, p2: Int, p3: Int) {
        // Nothing to do here
    }
}
