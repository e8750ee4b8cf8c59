/*
 * Prefills the tractor view model from an emitted bobtail check-in: its tractor becomes the
 * tractor number and its transport becomes the carrier.
 */
package com.syrimex.thehomedepot.view.tractor

import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class BobtailCheckInCollector(val activity: TractorActivity) : FlowCollector<BobtailCheckIn?> {
    override suspend fun emit(value: BobtailCheckIn?) {
        Log.d(TractorActivity.TAG, "trailerCheckInVM.getCurrent()=$value")
        // A null value throws here, before any field changes.
        activity.tractorVM.tractorNumber.value = value!!.tractor
        activity.tractorVM.carrier.value = value.transport
    }
}
