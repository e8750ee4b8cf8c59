package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

/**
 * Fallback label text used when the input type is appointment ID.
 */
object AppointmentIdLabel : @Composable () -> String {
    /**
     * Must be called from a composition, because stringResource reads the current configuration.
     */
    @Composable
    override fun invoke() = stringResource(id = R.string.appointment_id)
}
