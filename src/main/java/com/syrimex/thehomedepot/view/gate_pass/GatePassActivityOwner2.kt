/*
 * Turns the given component into a Koin ViewModelOwner, and the cast in invoke fails unless it is
 * a ViewModelStoreOwner.
 */
package com.syrimex.thehomedepot.view.gate_pass

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class GatePassActivityOwner2(
    private val callbacks: ComponentCallbacks
) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        val storeOwner: ViewModelStoreOwner = callbacks as ViewModelStoreOwner
        // Supplying the registry is optional: components that are not SavedStateRegistryOwner get
        // null here.
        val saveStateOwner: SavedStateRegistryOwner? = if (callbacks is SavedStateRegistryOwner) callbacks else null
        return ViewModelOwner.Companion.from(storeOwner, saveStateOwner)
    }
}
