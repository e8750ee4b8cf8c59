/*
 * Supplies a flow body that requests a value list for a module and token name through a stored
 * procedure and emits the converted values.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPValue
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.IStoreProcedureRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unlike null, an empty prefix is sent unchanged; results are mapped with the repository's token
 * replacement map, fetched only when the block runs.
 */
fun prAY_HHGetValueListFlow(serverUrl: String, module: String, tokenName: String, prefix: String?, repository: IStoreProcedureRepository): suspend FlowCollector<List<SPValue>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    // A missing prefix is passed to the procedure as the literal text "null"
    val request = ApiStoreProcedures.prAY_HHGetValueList(module, tokenName, prefix ?: "null")
    val result = (api.runProcedure(request))
    emit(result.asSPValue(repository.getTokenReplacementMap()))
}
