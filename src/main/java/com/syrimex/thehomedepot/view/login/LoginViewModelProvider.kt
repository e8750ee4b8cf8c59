/*
 * Gets the login view model from Koin as a no-argument function, passing the stored qualifier,
 * owner factory and parameter factory through unchanged on every call.
 */
package com.syrimex.thehomedepot.view.login

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

//LoginViewModelProvider
class LoginViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ILoginViewModel {
    /**
     * Casts the callbacks to ComponentActivity, so any other ComponentCallbacks throws
     * ClassCastException here.
     */
    override operator fun invoke(): ILoginViewModel =
        (callbacks as ComponentActivity).getViewModel<ILoginViewModel>(qualifier = qualifier, owner = owner, parameters = parameters)
}
