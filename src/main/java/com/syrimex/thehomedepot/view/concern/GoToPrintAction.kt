/*
 * Launches PrintingActivity from ConcernActivity, forwarding its resultOperation and
 * typeOptionMain.
 */
package com.syrimex.thehomedepot.view.concern

import com.syrimex.thehomedepot.view.printing.PrintingActivity

class GoToPrintAction(private val activity: ConcernActivity):()-> Unit{
    override fun invoke() {
        PrintingActivity.launch(activity, activity.resultOperation, activity.typeOptionMain)
    }

}
