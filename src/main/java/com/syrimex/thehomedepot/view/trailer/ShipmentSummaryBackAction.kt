/*
 * Exposes the activity's back navigation as a no-argument callback function value.
 */
package com.syrimex.thehomedepot.view.trailer

class ShipmentSummaryBackAction (private val activity: ShipmentSummaryActivity): () -> Unit {
    override fun invoke() {
        activity.back()
    }

}
