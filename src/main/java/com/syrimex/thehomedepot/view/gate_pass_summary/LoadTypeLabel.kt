/*
 * Supplies the localized load type label to composables, so it can only be called during
 * composition.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import androidx.compose.runtime.Composable

import com.syrimex.thehomedepot.R

internal object LoadTypeLabel {
    @Composable
    operator fun invoke(): String {
        return androidx.compose.ui.res.stringResource(id = R.string.load_type)
    }
}
