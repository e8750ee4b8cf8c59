/*
 * Produces a flow block that requests key pass phrase rows by key name and emits them as one list.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPGetKeyPassPhrase
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Rows are converted with the repository's token replacement map, which is read on each run, and
 * any error reaches the collector.
 */
fun prAY_GetKeyPassPhraseFlow(serverUrl: String, keyName: String, repository: StoreProcedureRepository): suspend FlowCollector<List<SPGetKeyPassPhrase>>.() -> Unit = {
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_GetKeyPassPhrase(keyName))
    val models = listModels.asSPGetKeyPassPhrase(repository.getTokenReplacementMap())
    emit(models)
}
