/*
 * Composable provider for title text that reads the same trailer_with_scac string resource as
 * TrailerWithScacLabel.
 */
package com.syrimex.thehomedepot.ui_compose.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object TrailerWithScacTitleLabel : @Composable () -> String {
    @Composable
    override fun invoke() = stringResource(id = R.string.trailer_with_scac)
}
