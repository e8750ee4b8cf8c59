package com.syrimex.thehomedepot.ui_compose.ui

// region ConcealableThreeInputViewPrevNoOp2
private object ConcealableThreeInputViewPrevNoOp2 : () -> Unit {
    /**
     * Does nothing when called, so it fills a required callback slot.
     */
    override fun invoke() {
        // do nothing
    }
}
// endregion
