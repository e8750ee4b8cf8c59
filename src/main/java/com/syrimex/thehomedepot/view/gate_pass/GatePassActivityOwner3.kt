/*
 * Builds a Koin ViewModelOwner from a component that must be a ViewModelStoreOwner; any other type
 * makes the cast throw.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class GatePassActivityOwner3(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val storeOwner: ViewModelStoreOwner = callbacks as ViewModelStoreOwner
        // A saved-state registry is included only if the component provides one; otherwise the
        // owner is built with null.
        val saveStateOwner: SavedStateRegistryOwner? = if (callbacks is SavedStateRegistryOwner) callbacks else null
        return ViewModelOwner.Companion.from(storeOwner, saveStateOwner)
    }
}
