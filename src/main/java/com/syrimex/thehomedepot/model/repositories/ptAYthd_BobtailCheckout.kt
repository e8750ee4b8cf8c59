package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/*
    PURPOSE:   To run the stored procedure ptAYthd_BobtailCheckout.
                
    RETURNS:   a flow emitting the stored procedure's result
=======================================================================================
*/

internal fun ptAYthd_BobtailCheckoutFlow(
  serverUrl: String,
  pTicketNumber: String, // IN. Ticket number bobtail driver is checking out
  pLicense: String, // IN. driver's license number
  pState: String, // IN. driver's license state code
  pFirstName: String, // IN. driver's first name
  pLastName: String, // IN. driver's last name
  pTractor: String, // IN. driver's tractor company number
  pCheckDigit: String, // IN. tractor's company number check digit
  pIbSpot: String, // IN. inbound spot assigned to driver
  pOverrideCheckDigit: String, // IN. check digit override flag
  pUserName: String, // IN. HH user name
  pEncryptLicense: String // IN. encrypted driver's license number
): suspend FlowCollector<String>.() -> Unit = {
  // A single result is emitted per collection; nothing catches, so errors reach the collector.
  ApiRest.getInstance(serverUrl).run {
    // All eleven arguments are Strings passed by position, so a swapped pair still compiles; keep
    // this order in step with ApiStoreProcedures.ptAYthd_BobtailCheckout.
    emit(
      runStoredProcedure(
        ApiStoreProcedures.ptAYthd_BobtailCheckout(
          pTicketNumber,
          pLicense,
          pState,
          pFirstName,
          pLastName,
          pTractor,
          pCheckDigit,
          pIbSpot,
          pOverrideCheckDigit,
          pUserName,
          pEncryptLicense
        )
      )
    )
  }
}
