package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/*
    PURPOSE:   To run the stored procedure ptAY_TrailerTypeAdd.
                
    RETURNS:   a flow emitting the stored procedure's result
=======================================================================================
*/

internal fun ptAY_TrailerTypeAddFlow(
  serverUrl: String,
  trailerType: String, // Trailer type to add
  description: String, // Trailer description to add
  category: String // Trailer category to add
): suspend FlowCollector<String>.() -> Unit = {
  // The add runs only when the flow is collected, and again on every further collection.
  ApiRest.getInstance(serverUrl).run {
    // All three arguments are Strings; their order must match
    // ApiStoreProcedures.ptAY_TrailerTypeAdd.
    emit(runStoredProcedure(ApiStoreProcedures.ptAY_TrailerTypeAdd(trailerType, description, category)))
  }
}
