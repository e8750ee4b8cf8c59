/*
 * No-op handler for a click type and two Int values; every call ignores its arguments.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

private object PreviewClickTypeHandler : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(clickType: BaseActivity.ClickType, first: Int, second: Int) {
    }
}
