/*
 * Action that starts SealActivity from the carrier activity, forwarding its resultOperation and
 * typeOptionMain.
 */
package com.syrimex.thehomedepot.view.carrier

import com.syrimex.thehomedepot.view.seal.SealActivity

internal class GoToSealAction(private val activity: CarrierActivity) : () -> Unit {
    override fun invoke() {
        SealActivity.launch(activity, activity.resultOperation, activity.typeOptionMain)
    }
}
