/*
 * Wraps the host component as the Koin ViewModelOwner for the trailer check-out lookup, so the
 * ViewModel is kept in that component's store.
 */
package com.syrimex.thehomedepot.view.concern

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

///////////////////////////////////////////////////////////////////////////////////////////////////
// Description: Supplies the ViewModelOwner for the Koin viewModel lookup...
///////////////////////////////////////////////////////////////////////////////////////////////////
class TrailerCheckOutViewModelOwner (private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {

    /**
     * A non-ViewModelStoreOwner makes the first cast throw; the second uses as?, so a missing
     * SavedStateRegistryOwner becomes null.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as ViewModelStoreOwner,
        (callbacks as? SavedStateRegistryOwner)
    )
}
