package com.syrimex.thehomedepot.view.driver

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class DriverVMOwnerProvider(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner {
        // Throws ClassCastException unless callbacks is a ViewModelStoreOwner. A missing
        // SavedStateRegistryOwner just passes null.
        return ViewModelOwner.from(callbacks as ViewModelStoreOwner, (callbacks as? SavedStateRegistryOwner))
    }
}
