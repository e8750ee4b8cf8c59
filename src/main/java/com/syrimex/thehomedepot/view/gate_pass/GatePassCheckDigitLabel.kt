/*
 * Supplies the check-digit label text from the ib_check_digit string resource for use inside
 * composition.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object GatePassCheckDigitLabel : @Composable () -> String {
    @Composable
    override fun invoke(): String {
        return stringResource(R.string.ib_check_digit)
    }

}
