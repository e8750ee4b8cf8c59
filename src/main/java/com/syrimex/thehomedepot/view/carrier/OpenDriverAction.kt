/*
 * Starts DriverActivity from this activity, passing its result launcher and main option type so
 * the driver screen reports back.
 */
package com.syrimex.thehomedepot.view.carrier

import com.syrimex.thehomedepot.view.driver.DriverActivity

class OpenDriverAction(
    private val activity: CarrierActivity
) : () -> Unit {
    override fun invoke() {
        DriverActivity.launch(
            context = activity,
            operationLauncher = activity.resultOperation,
            typeOption = activity.typeOptionMain
        )
    }

}
