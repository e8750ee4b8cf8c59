/*
 * Wraps a continue callback and three optional inputs as a no-argument function object.
 */
package com.syrimex.thehomedepot.ui_compose.ui

// region ConcealableThreeInputViewContinue
private class ConcealableThreeInputViewContinue(private val clickContinue: (String?, String?, String?) -> Unit,
                                                private val input1: ConcealableInput?, private val input2: ConcealableInput?,
                                                private val input3: ConcealableInput?) : () -> Unit {
    override fun invoke() {
        // Reads each input's value when invoked rather than when built, so later edits are passed;
        // a null input or value yields null.
        clickContinue(
            input1?.value?.value,
            input2?.value?.value,
            input3?.value?.value
        )
    }
}
// endregion
