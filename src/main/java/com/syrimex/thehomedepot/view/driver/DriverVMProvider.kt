/*
 * Resolves the driver view model through Koin for an activity, wrapped as a no-argument function
 * so it can be passed wherever a lambda returning a ViewModel is expected.
 */
package com.syrimex.thehomedepot.view.driver

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DriverVMProvider(private val callbacks: ComponentCallbacks,
                       private val qualifier: Qualifier?,
                       private val owner: (() -> ViewModelOwner),
                       private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Throws ClassCastException unless callbacks is a ComponentActivity; the other arguments
        // go to Koin unchanged.
        return (callbacks as ComponentActivity).getViewModel<IDriverVM>(qualifier = qualifier, owner = owner, parameters = parameters)
    }
}
