/*
 * Returns the localized approval ID label; being @Composable, it can only be invoked during
 * composition.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object GatePassApprovalIdLabel {

    @Composable
    operator fun invoke(): String {
        return stringResource(id = R.string.approval_id)
    }

}
