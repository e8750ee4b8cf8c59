/*
 * Supplies the localized live-load summary label as a composable function, which must be invoked
 * during composition.
 */
package com.syrimex.thehomedepot.view.trailer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object ShipmentSummaryLiveLoadLabel: @Composable() (() -> String) {
    @Composable
    override fun invoke(): String {
        return stringResource(id = R.string.summary_label_live_load)
    }
}
