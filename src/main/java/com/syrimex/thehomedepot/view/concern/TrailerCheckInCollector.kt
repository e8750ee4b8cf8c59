/*
 * Collects trailer check-in records into ConcernActivity, storing the latest one and publishing
 * its trailer number to the state the list routes display.
 */
package com.syrimex.thehomedepot.view.concern

import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import kotlinx.coroutines.flow.FlowCollector

class TrailerCheckInCollector(private val activity: ConcernActivity):FlowCollector<TrailerCheckIn> {
    override suspend fun emit(value: TrailerCheckIn) {
        activity.trailerCheckIn = value
        activity.trailerNumberState.value = value.trailer
    }

}
