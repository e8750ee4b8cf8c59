/*
 * Launches PickupActivity from ConcernActivity, forwarding its resultOperation and typeOptionMain.
 */
package com.syrimex.thehomedepot.view.concern

import com.syrimex.thehomedepot.view.pickup.PickupActivity

class GoToPickupOptionsAction(private val activity: ConcernActivity):()->Unit{
    override fun invoke() {
            PickupActivity.launch(activity, activity.resultOperation, activity.typeOptionMain)
    }
}
