/*
 * Takes a click type and two integers, ignores all of them, and returns Unit.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

private object MainMenuViewPrevClick : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(p1: BaseActivity.ClickType, p2: Int, p3: Int) = Unit
}
