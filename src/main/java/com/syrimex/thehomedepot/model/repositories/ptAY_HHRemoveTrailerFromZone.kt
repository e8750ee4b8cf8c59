package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/*
    PURPOSE:   To run the stored procedure ptAY_HHRemoveTrailerFromZone.
                
    RETURNS:   a flow emitting the stored procedure's result
=======================================================================================
*/

internal fun ptAY_HHRemoveTrailerFromZoneFlow(
  serverUrl: String,
  pTrailer: String, // IN. Trailer to remove
  pZoneGroup: String, // IN. Zone group
  pZone: String, // IN. Zone
  pUserName: String // IN. HH user name
): suspend FlowCollector<String>.() -> Unit = {
  // The flow is cold: nothing below runs until it is collected, and each collection calls the
  // procedure again.
  ApiRest.getInstance(serverUrl).run {
    // Emits exactly one result; nothing catches here, so any exception from the call reaches the
    // collector.
    emit(runStoredProcedure((ApiStoreProcedures.ptAY_HHRemoveTrailerFromZone(pTrailer, pZoneGroup, pZone, pUserName))))
  }
}
