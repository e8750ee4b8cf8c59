/*
 * Runs the parameterless prAY_HHOtherPurpose procedure against serverUrl and emits the result
 * once, as a list mapped with asSPOtherPurpose.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPOtherPurpose
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collection repeats the remote call and reads the current token replacement map afresh.
 */
internal fun prAY_HHOtherPurposeFlow(
    serverUrl: String,
    repository: StoreProcedureRepository
): suspend FlowCollector<List<SPOtherPurpose>>.() -> Unit = {
    emit(
        ApiRest.getInstance(serverUrl).runProcedure(
            ApiStoreProcedures.prAY_HHOtherPurpose()
        )
            .asSPOtherPurpose(repository.getTokenReplacementMap())
    )
}
