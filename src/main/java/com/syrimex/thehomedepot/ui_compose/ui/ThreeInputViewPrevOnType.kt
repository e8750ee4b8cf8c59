/*
 * A callback object that takes a BaseActivity.ClickType and two integers, ignores all three and
 * does nothing.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

private object ThreeInputViewPrevOnType : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(p1: BaseActivity.ClickType, p2: Int, p3: Int) {}
}
