/*
 * Resolves the ITokenNameVM view model through Koin when invoked. The stored callbacks object is
 * cast to ComponentActivity. The qualifier, the owner supplier and the optional parameter supplier
 * are then handed unchanged to getViewModel.
 */
package com.syrimex.thehomedepot.view

import android.content.ComponentCallbacks

import androidx.activity.ComponentActivity

import androidx.lifecycle.ViewModel

import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITokenNameVM

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class BaseActivitySpecialViewModel4(
    private val thisViewModel: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?):
        Function0<ViewModel> {
    /**
     * The cast throws if the callbacks object is not a ComponentActivity. The owner stays a
     * function here rather than being computed before the call.
     */
    override fun invoke(): ViewModel = (thisViewModel as ComponentActivity).getViewModel<ITokenNameVM>(qualifier, owner, parameters)
}
