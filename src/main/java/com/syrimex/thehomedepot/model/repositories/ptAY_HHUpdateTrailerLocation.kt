package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/*
    PURPOSE:   To run the stored procedure ptAY_HHUpdateTrailerLocation.
                
    RETURNS:   a flow emitting the stored procedure's result
=======================================================================================
*/

internal fun ptAY_HHUpdateTrailerLocationFlow(
  serverUrl: String,
  pTrailer: String, // IN. Trailer
  pZoneGroup: String, // IN. Zone group
  pZone: String, // IN. Zone
  pUserName: String // IN. HH user name
  ): suspend FlowCollector<String>.() -> Unit = {
  // One emission per collection; each new collector runs the update again.
  ApiRest.getInstance(serverUrl).run {
    // All four arguments are Strings, so the compiler cannot catch a swapped order; keep it
    // matching ApiStoreProcedures.ptAY_HHUpdateTrailerLocation.
    emit(runStoredProcedure(ApiStoreProcedures.ptAY_HHUpdateTrailerLocation(pTrailer, pZoneGroup, pZone, pUserName)))
  }
}
