/*
 * Wraps DriverActivity.abort as a plain () -> Unit callback.
 */
package com.syrimex.thehomedepot.view.driver

class PurposeAbortAction(
    private val activity: DriverActivity
): () -> Unit {
    override fun invoke() {
        activity.abort()
    }
}
