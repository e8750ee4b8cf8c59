/*
 * Composable object whose invocation returns the localized select_spot string resource for display
 * labels.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object AuditSelectSpotLabel {
    @Composable
     operator fun invoke() =  stringResource(id = R.string.select_spot)
}
