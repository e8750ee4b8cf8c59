/*
 * Copies the trailer number from each emitted check-in record into the activity's on-screen
 * trailer number, ignoring empty values.
 */
package com.syrimex.thehomedepot.view.seal

import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import kotlinx.coroutines.flow.FlowCollector

class SealTrailerInCollector(private val activity: SealActivity): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The flow must emit TrailerCheckIn; anything else fails this cast.
        val trailerCheckIn = value as TrailerCheckIn

        // Update trailer number
        if (trailerCheckIn.trailer.isNotEmpty()) {
            activity.trailerNumberState.value = trailerCheckIn.trailer
        }
    }
}
