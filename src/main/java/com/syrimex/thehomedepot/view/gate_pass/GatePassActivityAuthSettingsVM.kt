/*
 * Fetches the IAuthSettingsVM view model through Koin's getViewModel with the stored qualifier,
 * owner function and parameters, as a no-argument ViewModel producer.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.ComponentCallbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.viewmodels.interfaces.IAuthSettingsVM

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GatePassActivityAuthSettingsVM(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: ParametersDefinition?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The cast throws ClassCastException unless callbacks is a ComponentActivity, and the
        // owner is handed over as a function rather than a resolved owner.
        return (callbacks as ComponentActivity).getViewModel<IAuthSettingsVM>(qualifier, owner, parameters)
    }
}
