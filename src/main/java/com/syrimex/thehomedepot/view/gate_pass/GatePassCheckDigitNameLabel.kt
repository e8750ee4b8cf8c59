/*
 * Supplies the check-digit name text from the check_digit string resource for use inside
 * composition.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object GatePassCheckDigitNameLabel : @Composable () -> String {
    @Composable
    override fun invoke(): String {
        return stringResource(R.string.check_digit)
    }

}
