/*
 * Resolves the bobtail check-in view model through Koin for an activity, wrapped as a no-argument
 * function so it can be passed wherever a lambda that returns a ViewModel is expected.
 */
package com.syrimex.thehomedepot.view.driver

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class BobtailCheckInVMProvider(private val callbacks: ComponentCallbacks,
                               private val qualifier: Qualifier?,
                               private val owner: (() -> ViewModelOwner),
                               private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // Throws ClassCastException if callbacks is not a ComponentActivity; the owner lambda
        // decides which ViewModelStore holds the instance, and qualifier and parameters go to Koin
        // unchanged.
        return (callbacks as ComponentActivity).getViewModel<IBobtailCheckInVM>(qualifier = qualifier, owner = owner, parameters = parameters)
    }
}
