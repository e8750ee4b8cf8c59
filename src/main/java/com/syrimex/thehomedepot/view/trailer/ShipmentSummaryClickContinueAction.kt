/*
 * Exposes the activity's continue click as a no-argument callback function value.
 */
package com.syrimex.thehomedepot.view.trailer

class ShipmentSummaryClickContinueAction (private val activity: ShipmentSummaryActivity): () -> Unit {
    override fun invoke() {
        activity.clickContinue()
    }

}
