/*
 * When invoked, fetches IConcernVM from Koin for the host activity and returns it as a plain
 * ViewModel. It forwards the stored qualifier, owner supplier and nullable parameter supplier
 * unchanged; ConcernViewModelOwner fits the owner argument.
 */
package com.syrimex.thehomedepot.view.concern

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

///////////////////////////////////////////////////////////////////////////////////////////////////
// Description: Resolves the IConcernVM ViewModel through Koin...
///////////////////////////////////////////////////////////////////////////////////////////////////
class ConcernViewModelLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * Throws ClassCastException unless callbacks is a ComponentActivity.
     */
    override fun invoke(): ViewModel = (callbacks as ComponentActivity).getViewModel<IConcernVM>(
        qualifier = qualifier,
        owner = owner,
        parameters = parameters
    )
}
