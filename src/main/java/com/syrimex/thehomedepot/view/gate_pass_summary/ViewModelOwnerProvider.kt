/*
 * Builds a Koin ViewModelOwner from componentCallbacks, which must be a ViewModelStoreOwner or the
 * hard cast throws. The saved-state registry is passed only when the object implements
 * SavedStateRegistryOwner, and null otherwise.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider(
    val componentCallbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            componentCallbacks as ViewModelStoreOwner,
            componentCallbacks as? SavedStateRegistryOwner
        )
    }
}
