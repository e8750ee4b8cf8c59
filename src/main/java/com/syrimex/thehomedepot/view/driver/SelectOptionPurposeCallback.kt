/*
 * Opens the printing activity from the driver activity, passing along the driver activity's
 * resultOperation launcher and its typeOptionMain.
 */
package com.syrimex.thehomedepot.view.driver

import com.syrimex.thehomedepot.view.printing.PrintingActivity

class SelectOptionPurposeCallback(private val activity: DriverActivity) : () -> Unit {

    override fun invoke() {
        PrintingActivity.launch(context = activity, operationLauncher =  activity.resultOperation, typeOptionMain =  activity.typeOptionMain)
    }
}
