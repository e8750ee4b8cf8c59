/*
 * Passes each emitted Int of 0 or more to the activity's current click handler as a number-key
 * click. Negative values are dropped, and a value that is not an Int throws.
 */
package com.syrimex.thehomedepot.view

import com.syrimex.thehomedepot.utils.logs.Log

import kotlinx.coroutines.flow.FlowCollector

class BaseActivityNumberClickCollector(
    private val activity: BaseActivity)
        : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (value as Int).let { int -> if (int > -1) {
            Log.e("NumDigit","${int}")
                activity.clickState.value(activity.clickTypeKeyNumer, 0, int)
            }
        }
    }
}
