/*
 * Resolves the IAuthSettingsVM view model from Koin through a no-argument function, so it can
 * serve as a lazy factory. The qualifier, owner factory and parameter factory pass through
 * unchanged.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import android.content.ComponentCallbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthSettingsViewModelProvider(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelOwner,
    val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // componentCallbacks must be a ComponentActivity, or this hard cast throws a
        // ClassCastException.
        return (componentCallbacks as ComponentActivity).getViewModel<IAuthSettingsVM>(
            qualifier, owner, parameters
        )
    }
}
