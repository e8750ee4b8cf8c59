/*
 * Produces the IGatePassVM view model via Koin's getViewModel, using the qualifier, owner function
 * and parameters given at construction. It requires callbacks to be a ComponentActivity, because
 * invoke casts it.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.ComponentCallbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GatePassActivityGatePassVM(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return (callbacks as ComponentActivity).getViewModel<IGatePassVM>(qualifier, owner, parameters)
    }
}
