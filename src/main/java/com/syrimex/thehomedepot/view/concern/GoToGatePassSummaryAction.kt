/*
 * Launches GatePassSummaryActivity from ConcernActivity, passing along its resultOperation and
 * typeOptionMain.
 */
package com.syrimex.thehomedepot.view.concern

import com.syrimex.thehomedepot.view.gate_pass_summary.GatePassSummaryActivity

class GoToGatePassSummaryAction(private val activity: ConcernActivity):()->Unit {
    override fun invoke() {
            GatePassSummaryActivity.launch(activity,activity.resultOperation,activity.typeOptionMain)
    }

}
