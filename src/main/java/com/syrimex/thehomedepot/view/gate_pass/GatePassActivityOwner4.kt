/*
 * Produces a Koin ViewModelOwner for a component, which the cast requires to be a
 * ViewModelStoreOwner.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class GatePassActivityOwner4(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val storeOwner: ViewModelStoreOwner = callbacks as ViewModelStoreOwner
        // Components without a SavedStateRegistry yield null, so the owner is created without
        // saved state.
        val saveStateOwner: SavedStateRegistryOwner? = if (callbacks is SavedStateRegistryOwner) callbacks else null
        return ViewModelOwner.Companion.from(storeOwner, saveStateOwner)
    }
}
