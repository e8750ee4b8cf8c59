/*
 * Supplies the no-gate-pass subtitle from the no_gate_pass string resource for use inside
 * composition.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object GatePassNoGatePassLabel : @Composable () -> String {
    @Composable
    override fun invoke(): String {
        return stringResource(R.string.no_gate_pass)
    }

}
