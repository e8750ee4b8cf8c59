package com.syrimex.thehomedepot.view

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityOnCreate3Collector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Debug defaults to on when no value is stored.
        activity._isDebugState.value = (value as Boolean?) ?: true
    }
}
