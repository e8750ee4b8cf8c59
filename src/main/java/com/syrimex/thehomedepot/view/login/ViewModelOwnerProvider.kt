/*
 * Builds a Koin ViewModelOwner from a component, in the no-argument function shape that
 * LoginViewModelProvider expects for its owner.
 */
package com.syrimex.thehomedepot.view.login

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

//ViewModelOwnerProvider
class ViewModelOwnerProvider(private val callbacks: ComponentCallbacks) :
    () -> ViewModelOwner {
    /**
     * The store-owner cast throws if it fails, while the saved-state registry is optional and
     * becomes null when absent.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(callbacks as ViewModelStoreOwner, (callbacks as? SavedStateRegistryOwner))
}
