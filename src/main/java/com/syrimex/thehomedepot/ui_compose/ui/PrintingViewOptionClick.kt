package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

/**
 * Callback that accepts a BaseActivity.ClickType and two Int values; its body is empty, so calls
 * have no effect.
 */
internal object PrintingViewOptionClick : Function3<BaseActivity.ClickType, Int, Int, Unit> {
    override fun invoke(
        p1: BaseActivity.ClickType,
        p2: Int,
        p3: Int
    ) {
    }
}
