/*
 * Copies each emitted value into the activity's encrypt state, reading a null value as false.
 */
package com.syrimex.thehomedepot.view

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityOnCreate4Collector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity._isEncryptState.value = (value as Boolean?) ?: false
    }
}
