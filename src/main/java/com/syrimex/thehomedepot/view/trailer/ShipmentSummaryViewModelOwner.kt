/*
 * Supplies Koin's ViewModelOwner for the shipment summary screen from a ComponentCallbacks. The
 * callbacks must be a ViewModelStoreOwner or the cast throws; the saved-state owner is null when
 * it is not a SavedStateRegistryOwner.
 */
package com.syrimex.thehomedepot.view.trailer

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ShipmentSummaryViewModelOwner(private val callbacks: ComponentCallbacks) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
            ViewModelOwner.from(callbacks as ViewModelStoreOwner, (callbacks as? SavedStateRegistryOwner))
}
