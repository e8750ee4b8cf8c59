package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

/**
 * Fallback label text used when the input type is appointment ID.
 */
object AppointmentIdLabel : @Composable () -> String {
    /**
     * Only callable inside composition, since stringResource reads the current resources.
     */
    @Composable override fun invoke(): String = stringResource(id = R.string.appointment_id)
}
