/*
 * Provides a click handler that ignores its click type, index and value.
 */
package com.syrimex.thehomedepot.view

private object BaseActivityClickState1 : (BaseActivity.ClickType, Int, Int) -> Unit {
    override fun invoke(clickType: BaseActivity.ClickType, index: Int, value: Int) {
        /*do nothing*/
    }

}
