/*
 * Adapts the activity's trailer lookup into a plain (String) -> Unit callback.
 */
package com.syrimex.thehomedepot.view.gate_pass

class TrailerNumberValidator(private val activity: GatePassActivity): ((String) -> Unit) {

    override fun invoke(trailerNumber: String) {
        // Empty input is dropped without any request.
        if (trailerNumber.isNotEmpty())
            activity.gatePassVM.loadTrailerNumber(activity.serverUrl, trailerNumber)
    }
}
