/*
 * Starts the seal screen from a tractor activity, forwarding that activity's current operation
 * result and main option type.
 */
package com.syrimex.thehomedepot.view.tractor

import com.syrimex.thehomedepot.view.seal.SealActivity

internal class TractorSealLauncher(private val activity: TractorActivity) : () -> Unit {
    override fun invoke() {
        launchSeal()
    }

    fun launchSeal() {
        SealActivity.launch(
            activity,
            activity.resultOperation,
            activity.typeOptionMain
        )
    }
}
