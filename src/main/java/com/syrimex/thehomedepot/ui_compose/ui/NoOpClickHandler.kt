/*
 * Click callback that ignores the click type and both integer arguments, doing nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

/**
 * Provides an empty click handler.
 */
object NoOpClickHandler : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(clickType: BaseActivity.ClickType, first: Int, second: Int) {}
}
