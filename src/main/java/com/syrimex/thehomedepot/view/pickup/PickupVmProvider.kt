/*
 * Resolves the pickup ViewModel through Koin, tied to the hosting activity; the owner factory and
 * optional parameters are passed on unchanged.
 */
package com.syrimex.thehomedepot.view.pickup

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity

import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Koin VM provider.
 */
class PickupVmProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) :
    () -> ViewModel {
    override fun invoke(): ViewModel {
        // The cast requires callbacks to be a ComponentActivity, or it throws; a null qualifier or
        // null parameters leave Koin's defaults in place.
        return (callbacks as ComponentActivity).getViewModel<IPickupVM>(qualifier = qualifier, owner = owner, parameters = parameters)
    }
}
