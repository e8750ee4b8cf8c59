package com.syrimex.thehomedepot.view.concern

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

/**
 *
 * Wrapper composable class returning a String for localization.
 *
 */
internal object CommentsLabel : @Composable () -> String {

    @Composable
    override fun invoke(): String {
        // Must run during composition, because stringResource reads the current resources there.
        return stringResource(R.string.comments)
    }
}
