/*
 * Supplies the driver selection title. The call is composable because stringResource needs a
 * composition, so it cannot be read outside one.
 */
package com.syrimex.thehomedepot.view.driver

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.syrimex.thehomedepot.R

internal object DriverSelectLabel {
    @Composable
    operator fun invoke(): String =
        stringResource(R.string.driver_select)
}
