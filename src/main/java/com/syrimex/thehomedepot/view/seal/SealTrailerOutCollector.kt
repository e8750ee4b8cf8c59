/*
 * Takes each current check-out record, keeps it on the activity, copies its trailer into
 * sealVM.trailerOut and shows a non-empty trailer number.
 */
package com.syrimex.thehomedepot.view.seal

import com.syrimex.thehomedepot.model.database.TrailerCheckOut
import kotlinx.coroutines.flow.FlowCollector

class SealTrailerOutCollector(private val activity: SealActivity): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val trailerCheckOut = value as TrailerCheckOut

        activity.trailerCheckOut = trailerCheckOut
        // trailerOut is updated even with an empty trailer, unlike the on-screen number below.
        activity.sealVM.trailerOut.value = trailerCheckOut.trailer

        // Update trailer number
        if (trailerCheckOut.trailer.isNotEmpty()) {
            activity.trailerNumberState.value = trailerCheckOut.trailer
        }

    }
}
