/*
 * Stores each check-out record on ConcernActivity; an empty trailer leaves the displayed number as
 * it was set earlier, for example by check-in.
 */
package com.syrimex.thehomedepot.view.concern

import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import kotlinx.coroutines.flow.FlowCollector

class TrailerCheckOutCollector(private val activity: ConcernActivity):FlowCollector<TrailerCheckOut> {
    override suspend fun emit(value: TrailerCheckOut) {
        activity.trailerCheckOut = value
        if(value.trailer.isNotEmpty())
            activity.trailerNumberState.value = value.trailer
    }

}
