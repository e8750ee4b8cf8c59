/*
 * Composable fallback that resolves the select-dock-yard string and is used as the yard list
 * subtitle.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

val SelectDockYardTitle: @Composable () -> String = { stringResource(id = R.string.select_dock_yard) }
