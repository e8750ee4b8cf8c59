/*
 * Composable fallback that resolves the audit string and is passed to ifNullOrEmpty for the dock
 * list title.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

val DockAuditTitle: @Composable () -> String = { stringResource(id = R.string.audit) }
