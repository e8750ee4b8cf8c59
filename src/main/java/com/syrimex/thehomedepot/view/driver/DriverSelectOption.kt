/*
 * Receives the index of the chosen entry in the driver selection list and passes it to the
 * activity's option selection.
 */
package com.syrimex.thehomedepot.view.driver

internal class DriverSelectOption(
    private val activity: DriverActivity,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.selectOption(
            index = index,
        )
    }
}
