package com.syrimex.thehomedepot.view.carrier

import kotlin.jvm.internal.Lambda

import org.koin.androidx.viewmodel.ViewModelOwner

// Supplies the view model owner for the auth settings view model lookup.
class CarrierOwnerLambdaSecond(private val callbacks: android.content.ComponentCallbacks) :
    Lambda<ViewModelOwner>(0), () -> ViewModelOwner {
    /**
     * The cast throws ClassCastException unless callbacks is a ViewModelStoreOwner; the saved
     * state owner is optional and becomes null.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as androidx.lifecycle.ViewModelStoreOwner,
        callbacks as? androidx.savedstate.SavedStateRegistryOwner
    )
}
