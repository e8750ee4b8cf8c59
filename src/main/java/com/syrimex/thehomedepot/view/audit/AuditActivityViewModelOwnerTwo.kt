/*
 * Creates a Koin ViewModelOwner from the given component on each invoke, for a lazy view model
 * lookup.
 */
package com.syrimex.thehomedepot.view.audit

import android.content.ComponentCallbacks
import org.koin.androidx.viewmodel.ViewModelOwner

class AuditActivityViewModelOwnerTwo(private val callbacks: ComponentCallbacks) :
    Function0<ViewModelOwner> {
    /**
     * The cast fails unless the callbacks are a ViewModelStoreOwner. The saved state registry is
     * null unless they are also a SavedStateRegistryOwner.
     */
    override fun invoke(): org.koin.androidx.viewmodel.ViewModelOwner =
        org.koin.androidx.viewmodel.ViewModelOwner.from(
            callbacks as androidx.lifecycle.ViewModelStoreOwner,
            if (callbacks is androidx.savedstate.SavedStateRegistryOwner) callbacks else null
        )
}
