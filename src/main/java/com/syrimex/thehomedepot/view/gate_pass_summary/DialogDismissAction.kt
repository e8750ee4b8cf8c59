package com.syrimex.thehomedepot.view.gate_pass_summary

import com.syrimex.thehomedepot.ui_compose.ui.DialogType

// A success dialog ends the process; any other dialog is just closed.
internal fun DialogDismissAction(
    activity: GatePassSummaryActivity
): () -> Unit {
    return {
        // typeDialog is read at dismissal time, not when this lambda is built.
        if (activity.typeDialog.value == DialogType.SUCCESS)
            activity.finishProcess()
        else activity.hideDialog()
    }
}
