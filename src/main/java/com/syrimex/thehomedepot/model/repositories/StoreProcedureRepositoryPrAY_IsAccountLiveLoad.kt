/*
 * Produces a flow body that runs the account live-load procedure for one account on the given
 * server and emits the mapped rows once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPAccountLiveLoad
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures

import kotlinx.coroutines.flow.FlowCollector

/**
 * The token map is read only after runProcedure returns, because Kotlin evaluates the receiver
 * before the argument, and any failure from the call reaches the collector.
 */
internal fun prAY_IsAccountLiveLoadFlow(
    serverUrl: String,
    account: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPAccountLiveLoad>>.() -> Unit = {
    emit(
        ApiRest.getInstance(
            serverUrl
        ).runProcedure(
            ApiStoreProcedures.prAY_IsAccountLiveLoad(account)
        ).asSPAccountLiveLoad(tokenReplacement = repository.getTokenReplacementMap())
    )
}
