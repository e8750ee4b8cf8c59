package com.syrimex.thehomedepot.view.gate_pass

/**
 * Function object so the activity's settings launch passes as () -> Unit.
 */
class LaunchSettingsAction(private val activity: GatePassActivity): () -> Unit {
    override fun invoke() = activity.launchSettings()
}
