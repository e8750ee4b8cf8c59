/*
 * Exposes the activity's launchSettings call as a no-argument function value.
 */
package com.syrimex.thehomedepot.view.gate_pass

class LaunchSettingsAction (private val activity: GatePassActivity): () -> Unit {
    override fun invoke() {
        activity.launchSettings()
    }

}
