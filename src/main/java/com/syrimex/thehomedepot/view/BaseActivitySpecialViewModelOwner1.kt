/*
 * Builds a Koin ViewModelOwner for the stored callbacks object each time it is invoked.
 */
package com.syrimex.thehomedepot.view

import android.content.ComponentCallbacks

import org.koin.androidx.viewmodel.ViewModelOwner

private class BaseActivitySpecialViewModelOwner1(private val thisViewModel: ComponentCallbacks):
        Function0<ViewModelOwner> {
    /**
     * The hard cast requires a ViewModelStoreOwner, while the safe cast passes null when saved
     * state is unavailable.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
            thisViewModel as androidx.lifecycle.ViewModelStoreOwner,
            thisViewModel as? androidx.savedstate.SavedStateRegistryOwner)
}
