/*
 * Copies each emitted value into the activity's show-trailer-type state, reading a null value as
 * false.
 */
package com.syrimex.thehomedepot.view

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityOnCreate6Collector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        activity._showTrailerTypeState.value = (value as Boolean?) ?: false
    }
}
