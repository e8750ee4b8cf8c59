package com.syrimex.thehomedepot.ui_compose.ui

// region ConcealableThreeInputViewPrevNoOp7
private object ConcealableThreeInputViewPrevNoOp7 : () -> Unit {
    /**
     * Does nothing when called, so it fills a required callback slot.
     */
    override fun invoke() {
        // do nothing
    }
}
// endregion
