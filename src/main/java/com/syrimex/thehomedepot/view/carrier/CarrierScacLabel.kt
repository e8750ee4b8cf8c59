/*
 * Exposes the SCAC string resource as a composable lambda, callable only during composition.
 */
package com.syrimex.thehomedepot.view.carrier

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.syrimex.thehomedepot.R

internal object CarrierScacLabel : @Composable () -> String{
    @Composable
    override fun invoke(): String {
        return stringResource(id = R.string.scac)
    }
}
