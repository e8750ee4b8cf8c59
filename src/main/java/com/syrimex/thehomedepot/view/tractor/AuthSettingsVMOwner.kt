/*
 * Wraps a component as a Koin ViewModelOwner for the auth settings view model. The component must
 * be a ViewModelStoreOwner or the cast throws; a missing saved-state registry just passes null.
 */
package com.syrimex.thehomedepot.view.tractor

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class AuthSettingsVMOwner(
    private val callbacks: ComponentCallbacks,
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(callbacks as ViewModelStoreOwner, callbacks as? SavedStateRegistryOwner)
}
