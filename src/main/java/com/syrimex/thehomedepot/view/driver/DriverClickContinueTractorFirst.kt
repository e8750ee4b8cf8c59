/*
 * Click handler that opens the tractor screen from the driver activity, passing the activity's
 * result launcher so the outcome comes back there, along with its main type option.
 */
package com.syrimex.thehomedepot.view.driver

import com.syrimex.thehomedepot.view.tractor.TractorActivity

internal class DriverClickContinueTractorFirst(
    private val activity: DriverActivity,
) : () -> Unit {
    override fun invoke() {
        TractorActivity.launch(
            context = activity,
            operationLauncher = activity.resultOperation,
            typeOption = activity.typeOptionMain,
        )
    }
}
