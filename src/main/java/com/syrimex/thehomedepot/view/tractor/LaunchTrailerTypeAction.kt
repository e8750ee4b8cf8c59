/*
 * Click action that starts TrailerTypeActivity from the tractor activity, reading resultOperation
 * and typeOptionMain when it runs rather than when it is created.
 */
package com.syrimex.thehomedepot.view.tractor

import com.syrimex.thehomedepot.view.trailer_type.TrailerTypeActivity

class LaunchTrailerTypeAction(
    private val activity: TractorActivity
) : () -> Unit {
    override fun invoke() { TrailerTypeActivity.launch(activity, activity.resultOperation, activity.typeOptionMain) }
}
