/*
 * Click action that starts CarrierActivity from the tractor activity, reading resultOperation and
 * typeOptionMain when it runs rather than when it is created.
 */
package com.syrimex.thehomedepot.view.tractor

import com.syrimex.thehomedepot.view.carrier.CarrierActivity

class LaunchCarrierAction(
    private val activity: TractorActivity
) : () -> Unit {
    override fun invoke() { CarrierActivity.launch(activity, activity.resultOperation, activity.typeOptionMain) }
}
