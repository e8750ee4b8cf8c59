/*
 * Resolves the IOtherCheckOutVM view model through Koin's getViewModel each time it is invoked,
 * passing along the stored qualifier, owner function and parameters. The callbacks object must be
 * a ComponentActivity, or the cast throws.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.ComponentCallbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckOutVM

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GatePassActivityOtherCheckOutVM(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        return (callbacks as ComponentActivity).getViewModel<IOtherCheckOutVM>(qualifier, owner, parameters)
    }
}
