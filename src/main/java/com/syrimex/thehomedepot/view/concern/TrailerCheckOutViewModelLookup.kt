/*
 * When invoked, fetches ITrailerCheckOutVM from Koin for the host activity and hands it back typed
 * as a plain ViewModel. It passes along the stored qualifier, owner supplier and nullable
 * parameter supplier as given; TrailerCheckOutViewModelOwner fits the owner argument.
 */
package com.syrimex.thehomedepot.view.concern

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckOutVM
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

///////////////////////////////////////////////////////////////////////////////////////////////////
// Description: Resolves the ITrailerCheckOutVM ViewModel through Koin...
///////////////////////////////////////////////////////////////////////////////////////////////////
class TrailerCheckOutViewModelLookup (
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * callbacks must be a ComponentActivity here; any other ComponentCallbacks makes this cast
     * throw ClassCastException.
     */
    override fun invoke(): ViewModel = (callbacks as ComponentActivity).getViewModel<ITrailerCheckOutVM>(
        qualifier = qualifier,
        owner = owner,
        parameters = parameters
    )
}
