/*
 * Builds a Koin ViewModelOwner from the component. A component that is not a ViewModelStoreOwner
 * throws ClassCastException, and one that is not a SavedStateRegistryOwner passes null.
 */
package com.syrimex.thehomedepot.view.carrier

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class CarrierVMOwner(
    private val componentCallbacks: ComponentCallbacks
) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            componentCallbacks as ViewModelStoreOwner,
            componentCallbacks as? SavedStateRegistryOwner
        )
    }
}
