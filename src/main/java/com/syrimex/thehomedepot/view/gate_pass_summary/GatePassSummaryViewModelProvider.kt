/*
 * Resolves IGatePassSummaryVM from Koin each time invoke is called, passing through the qualifier,
 * owner factory and optional parameters. The stored componentCallbacks must be a
 * ComponentActivity, or the cast throws.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import android.content.ComponentCallbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GatePassSummaryViewModelProvider(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelOwner,
    val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return (componentCallbacks as ComponentActivity).getViewModel<IGatePassSummaryVM>(
            qualifier, owner, parameters
        )
    }
}
