/*
 * Accepts a click type and two integers, discards all three and returns without side effects.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

object PreviewClickTypeNoOp : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(clickType: BaseActivity.ClickType, firstValue: Int, secondValue: Int) {}
}
