/*
 * Resolves the ITractorVM view model through Koin's getViewModel for a component that must be a
 * ComponentActivity, otherwise the cast throws. The qualifier, the owner function and the optional
 * parameters are forwarded unchanged. Each call to invoke performs a fresh lookup.
 */
package com.syrimex.thehomedepot.view.tractor

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity

import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TractorVMProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)? = null,
) : () -> ViewModel {
    override fun invoke(): ViewModel = (callbacks as ComponentActivity).getViewModel<ITractorVM>(qualifier = qualifier, owner = owner, parameters = parameters)
}
