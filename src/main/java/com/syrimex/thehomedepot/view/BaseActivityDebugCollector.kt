/*
 * Collects emitted values into the activity's debug state.
 */
package com.syrimex.thehomedepot.view

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityDebugCollector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value becomes true, so debug state defaults to on.
        activity._isDebugState.value = (value as Boolean?) ?: true
    }
}
