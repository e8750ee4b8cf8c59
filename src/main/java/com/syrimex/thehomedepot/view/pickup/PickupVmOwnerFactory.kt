/*
 * Supplies the ViewModelOwner that scopes the pickup ViewModel to a component.
 */
package com.syrimex.thehomedepot.view.pickup

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

/**
 * Owner VM factory.
 */
class PickupVmOwnerFactory(private val callbacks: ComponentCallbacks) :
    () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        // Throws ClassCastException unless callbacks is a ViewModelStoreOwner; the saved-state
        // owner is null unless callbacks also implements SavedStateRegistryOwner.
        return ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            if (callbacks is SavedStateRegistryOwner) callbacks
            else null
        )
    }
}
