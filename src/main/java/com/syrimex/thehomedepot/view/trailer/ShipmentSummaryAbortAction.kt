/*
 * Exposes the activity's abort as a no-argument callback function value.
 */
package com.syrimex.thehomedepot.view.trailer

class ShipmentSummaryAbortAction (private val activity: ShipmentSummaryActivity): () -> Unit {
    override fun invoke() {
        activity.abort()
    }

}
