/*
 * Copies each emitted value into the activity's allow-live-load state, reading a null value as
 * false.
 */
package com.syrimex.thehomedepot.view

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityOnCreate5Collector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity._allowLiveLoadState.value = (value as Boolean?) ?: false
    }
}
