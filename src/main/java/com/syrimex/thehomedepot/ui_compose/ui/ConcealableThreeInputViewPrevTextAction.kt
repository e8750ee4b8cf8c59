/*
 * Provides one stateless three-string callback that ignores all its arguments wherever such an
 * action is required.
 */
package com.syrimex.thehomedepot.ui_compose.ui

// region ConcealableThreeInputViewPrevTextAction
private object ConcealableThreeInputViewPrevTextAction : (String?, String?, String?) -> Unit {
    override fun invoke(p0: String?, p1: String?, p2: String?) {
        // do nothing
    }
}
// endregion
