/*
 * Creates a flow body that asks the server for printers for the given handheld name, converts the
 * response with the repository's token replacement map and emits that list once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPPrinter
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * handheldName is forwarded as is, including null, and ApiRest.getInstance(serverUrl) is called
 * inside the lambda, so it runs again on every invocation.
 */
fun prAY_HHGetPrinterFlow(
    serverUrl: String,
    handheldName: String?,
    repository: IStoreProcedureRepository
): suspend FlowCollector<List<SPPrinter>>.() -> Unit =
    {
        val printers = ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHGetPrinter(handheldName)
        ).asSPPrinter(repository.getTokenReplacementMap())
        emit(printers)
    }
