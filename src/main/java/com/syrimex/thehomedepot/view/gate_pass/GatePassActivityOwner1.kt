/*
 * Wraps a component as a Koin ViewModelOwner; the component must implement ViewModelStoreOwner, or
 * the cast in invoke throws.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class GatePassActivityOwner1(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val storeOwner: ViewModelStoreOwner = callbacks as ViewModelStoreOwner
        // Saved state is attached only when the component also owns a SavedStateRegistry;
        // otherwise null is passed.
        val saveStateOwner: SavedStateRegistryOwner? = if (callbacks is SavedStateRegistryOwner) callbacks else null
        return ViewModelOwner.Companion.from(storeOwner, saveStateOwner)
    }
}
