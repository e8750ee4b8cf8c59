/*
 * Restores the tractor view model from an emitted trailer check-in. It copies tractor, trailer,
 * trailer type, carrier, PSA ID, live load, PSA, emptiness and load status into the matching
 * fields.
 */
package com.syrimex.thehomedepot.view.tractor

import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.flow.FlowCollector

class TrailerCheckInCollector(val activity: TractorActivity) : FlowCollector<TrailerCheckIn?>{

    override suspend fun emit(value: TrailerCheckIn?) {
        Log.d(TractorActivity.TAG, "trailerCheckInVM.getCurrent()=$value")
        // A null value throws here before any field is written; the fields are then set one at a
        // time.
        activity.tractorVM.tractorNumber.value = value!!.tractor
        activity.tractorVM.trailerNumber.value = value.trailer
        activity.tractorVM.trailerType.value = value.trailerType
        activity.tractorVM.carrier.value = value.carrier
        activity.tractorVM.pSAID.value = value.pSAID
        activity.tractorVM.liveLoad.value = value.liveLoad
        activity.tractorVM.psa.value = value.psa
        activity.tractorVM.isEmpty.value = value.isEmpty
        activity.tractorVM.loadStatus.value = value.loadStatus
    }
}
