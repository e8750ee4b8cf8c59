/*
 * Action that starts TrailerTypeActivity from the carrier activity, passing along its
 * resultOperation and typeOptionMain.
 */
package com.syrimex.thehomedepot.view.carrier

import com.syrimex.thehomedepot.view.trailer_type.TrailerTypeActivity

internal class GoToTrailerTypeAction(private val activity: CarrierActivity) : () -> Unit {
    override fun invoke() {
        TrailerTypeActivity.launch(activity, activity.resultOperation, activity.typeOptionMain)
    }
}
