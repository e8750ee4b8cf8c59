/*
 * Click handler that navigates the driver activity's graph to the licence plate route.
 */
package com.syrimex.thehomedepot.view.driver

internal class DriverClickContinueLicencePlate(
    private val activity: DriverActivity,
) : () -> Unit {
    override fun invoke() {
        activity.navController.navigate(
            DriverActivity.GraphNav.LICENCE_PLATE.toString()
        )
    }
}
