/*
 * Turns componentCallbacks into a Koin ViewModelOwner on each invoke. The ViewModelStoreOwner cast
 * is required and throws on failure, while the SavedStateRegistryOwner cast is optional and yields
 * null.
 */
package com.syrimex.thehomedepot.view.gate_pass_summary

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerProvider3(
    val componentCallbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner.from(
            componentCallbacks as ViewModelStoreOwner,
            componentCallbacks as? SavedStateRegistryOwner
        )
    }
}
