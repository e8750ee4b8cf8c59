/*
 * When invoked, casts the stored ComponentCallbacks to a ComponentActivity and asks Koin's
 * getViewModel for an IBobtailCheckInVM, forwarding the qualifier, owner supplier and optional
 * parameters unchanged; it keeps no other state.
 */
package com.syrimex.thehomedepot.view.carrier

import com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM

import androidx.activity.ComponentActivity

import kotlin.jvm.internal.Lambda

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder

// Resolves the bobtail check-in view model through Koin.
class CarrierBobtailVmLambda(
    private val callbacks: android.content.ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<IBobtailCheckInVM>(0), () -> IBobtailCheckInVM {
    /**
     * The unchecked cast throws ClassCastException if callbacks is not a ComponentActivity.
     */
    override fun invoke(): com.syrimex.thehomedepot.model.viewmodels.interfaces.IBobtailCheckInVM = (callbacks as ComponentActivity).getViewModel<IBobtailCheckInVM>(
        qualifier,
        owner,
        parameters
    )
}
