package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/*
    PURPOSE:   To run the stored procedure ptAY_PrintTicket.
    
    RETURNS:   a flow emitting the stored procedure's result
=======================================================================================
*/

internal fun ptAY_PrintTicketFlow(
  serverUrl: String,
  pTicketNumber: String, // IN. Ticket number to print
  pHandheldName: String, // IN. Handheld name
  pUserName: String // IN. HH user name
): suspend FlowCollector<String>.() -> Unit = {
  // Every collection calls the procedure anew, so collect once per print request.
  ApiRest.getInstance(serverUrl).run {
    // Nothing catches here, so any exception from the call reaches the collector.
    emit(runStoredProcedure(ApiStoreProcedures.ptAY_PrintTicket(pTicketNumber, pHandheldName, pUserName)))
  }
}
