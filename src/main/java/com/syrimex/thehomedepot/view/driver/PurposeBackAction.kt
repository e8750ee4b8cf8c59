/*
 * Wraps DriverActivity.back as a plain () -> Unit callback.
 */
package com.syrimex.thehomedepot.view.driver

class PurposeBackAction(
    private val activity: DriverActivity
): () -> Unit {
    override fun invoke() {
        activity.back()
    }
}
