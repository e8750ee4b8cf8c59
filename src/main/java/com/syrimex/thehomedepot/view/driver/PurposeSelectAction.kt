/*
 * Passes the received Int to the activity's selectOptionPurpose as an (Int) -> Unit callback.
 */
package com.syrimex.thehomedepot.view.driver

class PurposeSelectAction(
    private val activity: DriverActivity
): (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.selectOptionPurpose(value)
    }
}
