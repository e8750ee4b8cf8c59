/*
 * Resolves the other check-in view model through Koin for an activity, wrapped as a no-argument
 * function so it can be passed wherever a lambda that returns a ViewModel is expected.
 */
package com.syrimex.thehomedepot.view.driver

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckInVM
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OtherCheckInVMProvider(private val callbacks: ComponentCallbacks,
                             private val qualifier: Qualifier?,
                             private val owner: (() -> ViewModelOwner),
                             private val parameters: (() -> ParametersHolder)?) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The cast throws ClassCastException unless callbacks is a ComponentActivity; qualifier,
        // owner and parameters are passed to Koin unchanged.
        return (callbacks as ComponentActivity).getViewModel<IOtherCheckInVM>(qualifier = qualifier, owner = owner, parameters = parameters)
    }
}
