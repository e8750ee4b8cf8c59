/*
 * Copies each emitted value into the activity's server URL state as a non-null string.
 */
package com.syrimex.thehomedepot.view

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityOnCreate1Collector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity._serverUrl.value = value as String
    }
}
