/*
 * Behaves like ViewModelOwnerProvider: it wraps componentCallbacks as a Koin ViewModelOwner and
 * throws unless it is a ViewModelStoreOwner. It gives null as the registry when no
 * SavedStateRegistryOwner is implemented.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider2(
    val componentCallbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            componentCallbacks as ViewModelStoreOwner,
            componentCallbacks as? SavedStateRegistryOwner
        )
    }
}
