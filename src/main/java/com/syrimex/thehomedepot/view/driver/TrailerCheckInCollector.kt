/*
 * Turns each emitted trailer check-in into a driver and fills the activity's summary and options
 * from it. A null emission throws at the cast.
 */
package com.syrimex.thehomedepot.view.driver

import com.syrimex.thehomedepot.model.asDriver
import com.syrimex.thehomedepot.model.database.TrailerCheckIn

import kotlinx.coroutines.flow.FlowCollector

internal class TrailerCheckInCollector(
    private val activity: DriverActivity,
) : FlowCollector<TrailerCheckIn?> {

    override suspend fun emit(value: TrailerCheckIn?) {
        activity.fillDataSummaryAndOptions((value as TrailerCheckIn).asDriver())
    }
}
