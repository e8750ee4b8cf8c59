/*
 * Resolves ICarrierVM through Koin with the given qualifier, lazily supplied owner and parameters.
 * The component must be a ComponentActivity, because getViewModel is an extension on it and the
 * cast throws otherwise.
 */
package com.syrimex.thehomedepot.view.carrier

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CarrierVMProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: () -> ParametersHolder
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return (componentCallbacks as ComponentActivity).getViewModel<ICarrierVM>(qualifier, owner, parameters)
    }

}
