/*
 * Resolves the ITrailerCheckInVM view model from Koin for an activity. The arguments are held
 * until the function is invoked, so the lookup runs only then.
 */
package com.syrimex.thehomedepot.view.seal

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity

import com.syrimex.thehomedepot.model.viewmodels.interfaces.ITrailerCheckInVM

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SealActivityViewModel4(
    private val activity: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val owner: Function0<ViewModelOwner>,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ITrailerCheckInVM> {
    override fun invoke(): ITrailerCheckInVM {
        // If the activity is not a ComponentActivity, the cast throws ClassCastException. Koin
        // then uses the owner function to find the view model store and the qualifier to pick the
        // definition.
        return (activity as ComponentActivity).getViewModel<ITrailerCheckInVM>(qualifier, owner, parameters)
    }
}
