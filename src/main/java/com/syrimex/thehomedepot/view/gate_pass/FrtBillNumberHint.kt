/*
 * A composable function object that returns the localized frt_bill_num string, the same resource
 * FrtBillNumberLabel returns.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object FrtBillNumberHint : @Composable () -> String {
    @Composable
    override fun invoke(): String {
        return stringResource(id = R.string.frt_bill_num)
    }
}
