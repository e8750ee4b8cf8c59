package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

/**
 * Click callback that takes a BaseActivity.ClickType and two Int values, ignores all three, and
 * does nothing.
 */
internal object PreviewOptionClick : Function3<BaseActivity.ClickType, Int, Int, Unit> {
    override fun invoke(
        p1: BaseActivity.ClickType,
        p2: Int,
        p3: Int
    ) {
    }
}
