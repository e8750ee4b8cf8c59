/*
 * Reads the purpose label from string resources and can only be called from composable code.
 */
package com.syrimex.thehomedepot.view.driver

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

@Composable fun purposeLabel(): String = stringResource(R.string.purpose)
