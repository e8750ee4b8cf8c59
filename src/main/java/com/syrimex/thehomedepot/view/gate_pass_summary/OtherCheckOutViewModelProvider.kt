/*
 * Wraps the Koin lookup of IOtherCheckOutVM in a Function0, so callers can pass it where a lazy
 * ViewModel factory is expected. The qualifier, owner and parameter factories go to getViewModel
 * as given.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import android.content.ComponentCallbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.viewmodels.interfaces.IOtherCheckOutVM

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OtherCheckOutViewModelProvider(
    val componentCallbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val owner: () -> ViewModelOwner,
    val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The hard cast requires componentCallbacks to be a ComponentActivity and throws
        // otherwise.
        return (componentCallbacks as ComponentActivity).getViewModel<IOtherCheckOutVM>(
            qualifier, owner, parameters
        )
    }
}
