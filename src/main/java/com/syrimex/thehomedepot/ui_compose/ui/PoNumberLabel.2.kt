package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

/**
 * Fallback label text used when the input type is PO number.
 */
object PoNumberLabel : @Composable () -> String {
    /**
     * stringResource needs composition, so this only runs inside a composable.
     */
    @Composable override fun invoke(): String = stringResource(id = R.string.po_number)
}
