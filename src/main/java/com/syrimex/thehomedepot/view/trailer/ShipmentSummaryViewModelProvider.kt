/*
 * Lazily resolves the screen's IShipmentSummaryVM through Koin, using the given qualifier, owner
 * function and optional parameters. invoke casts the callbacks to ComponentActivity, which throws
 * for any other type. The result is returned as a plain ViewModel, so callers must cast back to
 * use the screen's API.
 */
package com.syrimex.thehomedepot.view.trailer

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShipmentSummaryViewModelProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val owner: () -> ViewModelOwner,
        private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel =
            (callbacks as ComponentActivity).getViewModel<IShipmentSummaryVM>(qualifier, owner, parameters)
}
