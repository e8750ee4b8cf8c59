/*
 * Composable lambda that returns the audit string resource for use as a title.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

val AuditTitle: @Composable () -> String = {
    stringResource(id = R.string.audit)
}
