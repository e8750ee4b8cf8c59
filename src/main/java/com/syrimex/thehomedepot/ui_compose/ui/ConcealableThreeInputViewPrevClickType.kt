/*
 * Provides one shared, stateless handler taking a BaseActivity.ClickType and two Ints that ignores
 * every call.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

// region ConcealableThreeInputViewPrevClickType
private object ConcealableThreeInputViewPrevClickType : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(p0: BaseActivity.ClickType, p1: Int, p2: Int) {
        // do nothing
    }
}
// endregion
