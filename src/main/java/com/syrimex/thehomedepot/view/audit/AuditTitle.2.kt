package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

/**
 * Returns the audit title string, so it must be called during composition.
 */
object AuditTitle {
    @Composable
    operator fun invoke()= stringResource(id = R.string.audit)
}
