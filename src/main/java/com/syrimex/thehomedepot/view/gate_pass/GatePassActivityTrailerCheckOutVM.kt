/*
 * Obtains the ITrailerCheckOutVM view model from Koin's getViewModel whenever it is invoked,
 * forwarding the qualifier, owner function and parameters it was built with. The callbacks object
 * has to be a ComponentActivity, or the cast throws.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.ComponentCallbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GatePassActivityTrailerCheckOutVM(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return (callbacks as ComponentActivity).getViewModel<ITrailerCheckOutVM>(qualifier, owner, parameters)
    }
}
