/*
 * Forwards each emitted number to the activity's numberMultiDigit state.
 */
package com.syrimex.thehomedepot.view

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityNumberMultiDigitCollector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity.numberMultiDigit.value = value as Int
        // The state goes back to -1 straight after, so -1 marks "no pending number".
        activity.numberMultiDigit.value = -1
    }
}
