/*
 * Sends non-empty approval ID text, with the activity's server URL, to the view model's
 * validateApprovalId; empty text is ignored and makes no call.
 */
package com.syrimex.thehomedepot.view.gate_pass

class GatePassApprovalIdValidator(private val activity: GatePassActivity) {

    operator fun invoke(text: String) {
        if (text.isNotEmpty()) {
            activity.gatePassVM.validateApprovalId(
                serverUrl = activity.serverUrl,
                approvalId = text
            )
        }
    }
}
