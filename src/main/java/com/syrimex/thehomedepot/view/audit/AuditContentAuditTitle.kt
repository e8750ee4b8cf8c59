/*
 * Supplies the audit screen title by reading the localized audit string resource during
 * composition.
 */
package com.syrimex.thehomedepot.view.audit

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

internal object AuditContentAuditTitle {

    @Composable
    operator fun invoke(): String = stringResource(R.string.audit)
}
