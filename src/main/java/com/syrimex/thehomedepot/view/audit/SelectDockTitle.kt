/*
 * Composable fallback that resolves the select-dock string and is used as the dock list subtitle.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

val SelectDockTitle: @Composable () -> String = { stringResource(id = R.string.select_dock) }
