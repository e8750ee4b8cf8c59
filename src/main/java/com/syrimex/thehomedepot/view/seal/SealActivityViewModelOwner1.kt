/*
 * Builds the Koin ViewModelOwner for an activity from its view model store and, when it has one,
 * its saved state registry.
 */
package com.syrimex.thehomedepot.view.seal

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner

import org.koin.androidx.viewmodel.ViewModelOwner

class SealActivityViewModelOwner1(private val activity: ComponentCallbacks) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // The hard cast throws if the activity is not a ViewModelStoreOwner. The safe cast yields
        // null when there is no registry.
        return ViewModelOwner.Companion.from(
            activity as ViewModelStoreOwner,
            activity as? SavedStateRegistryOwner
        )
    }
}
