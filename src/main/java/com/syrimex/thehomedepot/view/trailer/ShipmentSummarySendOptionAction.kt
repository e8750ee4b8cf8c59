/*
 * Forwards a selected integer option to the activity's sendOption as a callback.
 */
package com.syrimex.thehomedepot.view.trailer

class ShipmentSummarySendOptionAction(private val activity: ShipmentSummaryActivity):
    (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.sendOption(value)
    }
}
