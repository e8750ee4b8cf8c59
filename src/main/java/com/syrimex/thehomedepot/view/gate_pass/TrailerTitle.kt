/*
 * Returns the same trailer string resource as TrailerPlaceholder, callable only from composable
 * code.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object TrailerTitle {
    @Composable
    operator fun invoke() = stringResource(R.string.trailer)
}
