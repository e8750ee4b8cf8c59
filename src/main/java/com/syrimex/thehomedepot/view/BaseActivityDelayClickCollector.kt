/*
 * Copies each emitted value into the activity's clickable flag.
 */
package com.syrimex.thehomedepot.view

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityDelayClickCollector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Unlike the other collectors, this cast gives null no default.
        activity.isClickeable = value as Boolean
    }
}
