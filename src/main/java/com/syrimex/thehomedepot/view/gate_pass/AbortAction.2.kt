package com.syrimex.thehomedepot.view.gate_pass

/**
 * Function object so the activity's abort passes as () -> Unit.
 */
class AbortAction(private val activity: GatePassActivity): () -> Unit {
    override fun invoke() = activity.abort()
}
