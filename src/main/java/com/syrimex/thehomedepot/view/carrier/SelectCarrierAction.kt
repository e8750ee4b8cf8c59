/*
 * Returns the currently selected carrier to the caller under "DATA_CARRIER_SELECTED" with
 * RESULT_OK, then closes the carrier screen.
 */
package com.syrimex.thehomedepot.view.carrier

import android.app.Activity.RESULT_OK
import android.content.Intent

class SelectCarrierAction(
    private val activity: CarrierActivity
) : () -> Unit {
    override fun invoke() {
        activity.setResult(
            RESULT_OK,
            Intent().putExtra("DATA_CARRIER_SELECTED", activity.carrierVM.carrier.value)
        )
        activity.finish()
    }
}
