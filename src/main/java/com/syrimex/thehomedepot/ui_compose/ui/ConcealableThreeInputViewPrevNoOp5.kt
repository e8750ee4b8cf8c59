package com.syrimex.thehomedepot.ui_compose.ui

// region ConcealableThreeInputViewPrevNoOp5
private object ConcealableThreeInputViewPrevNoOp5 : () -> Unit {
    /**
     * Does nothing when called, so it fills a required callback slot.
     */
    override fun invoke() {
        // do nothing
    }
}
// endregion
