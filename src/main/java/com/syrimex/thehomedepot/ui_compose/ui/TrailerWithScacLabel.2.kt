package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

/**
 * Fallback label text used when the input type is trailer with SCAC.
 */
object TrailerWithScacLabel : @Composable () -> String {
    /**
     * stringResource needs composition, so this can only be called while composing.
     */
    @Composable override fun invoke(): String = stringResource(id = R.string.trailer_with_scac)
}
