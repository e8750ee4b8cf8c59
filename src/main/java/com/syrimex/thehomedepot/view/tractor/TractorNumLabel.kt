/*
 * Resolves the tractor-number string resource during composition, so invoke must run from a
 * composable.
 */
package com.syrimex.thehomedepot.view.tractor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object TractorNumLabel {
    @Composable
    operator fun invoke(): String {
        return stringResource(id = R.string.tractor_num)
    }
}
