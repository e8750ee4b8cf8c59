/*
 * Returns the trailer string resource; stringResource means it must be called from composable
 * code.
 */
package com.syrimex.thehomedepot.view.gate_pass

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object TrailerPlaceholder {
    @Composable
    operator fun invoke() = stringResource(R.string.trailer)
}
