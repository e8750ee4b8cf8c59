/*
 * A click callback that takes a click type and two integers, and ignores every call.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import com.syrimex.thehomedepot.view.BaseActivity

internal object SummaryOptionsViewPrevClickHandler :
    (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(clickType: BaseActivity.ClickType, index: Int, value: Int) {

    }
}
