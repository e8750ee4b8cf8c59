/*
 * Supplies the localized shipment summary title as a composable function, which must be invoked
 * during composition.
 */
package com.syrimex.thehomedepot.view.trailer

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object ShipmentSummaryTitleLabel: @Composable() (() -> String) {
    @Composable
    override fun invoke(): String {
        return stringResource(id = R.string.shipment_summary)
    }
}
