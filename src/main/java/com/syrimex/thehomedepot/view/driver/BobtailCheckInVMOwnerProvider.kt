/*
 * Builds a Koin ViewModelOwner from the given callbacks, which must be a ViewModelStoreOwner or
 * the cast throws; a non-SavedStateRegistryOwner just yields null saved state.
 */
package com.syrimex.thehomedepot.view.driver

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class BobtailCheckInVMOwnerProvider(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, (callbacks as? SavedStateRegistryOwner))
    }
}
