/*
 * Callback that accepts a BaseActivity.ClickType and two Ints, ignores all of them and does
 * nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

@Suppress("UNCHECKED_CAST")
object PreviewClickHandler : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(clickType: BaseActivity.ClickType, first: Int, second: Int) {
    }
}
