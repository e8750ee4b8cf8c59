package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

/**
 * Fallback label text used when the input type is shipment number.
 */
object ShipmentNumberLabel : @Composable () -> String {
    /**
     * stringResource needs composition, so this can only be called from composable code.
     */
    @Composable override fun invoke(): String = stringResource(id = R.string.ib_tms_shipment_number)
}
