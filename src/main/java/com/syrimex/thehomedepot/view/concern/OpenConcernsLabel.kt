/*
 * Supplies the localized open_concerns string; being composable, it can only run during
 * composition.
 */
package com.syrimex.thehomedepot.view.concern

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.syrimex.thehomedepot.R

object OpenConcernsLabel {
    @Composable
    operator fun invoke():String{
        return stringResource(id = R.string.open_concerns)
    }
}
