/*
 * Waits 200 milliseconds, then emits true on the receiving collector.
 */
package com.syrimex.thehomedepot.view

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Boolean>.emit() {
    delay(200L)
    emit(true)
}
