/*
 * Resolves ITrailerCheckInVM through Koin for the activity, so the carrier screen can reach the
 * trailer check-in view model.
 */
package com.syrimex.thehomedepot.view.carrier

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TrailerCheckInVMProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: () -> ParametersHolder
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The cast throws if the component is not a ComponentActivity. The owner and parameter
        // lambdas are passed through unevaluated, leaving Koin to call them when it resolves the
        // view model.
        return (componentCallbacks as ComponentActivity).getViewModel<ITrailerCheckInVM>(
            qualifier = qualifier,
            owner = owner,
            parameters = parameters
        )
    }
}
