/*
 * Supplies a flow body that runs the initialization stored procedure with token names and a system
 * setting name and emits its converted rows.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPHHInit
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * No repository is taken here, so the results are converted without any token replacement map.
 */
fun prAY_HHInitFlow(serverUrl: String, tokenNames: String, systemSettingName: String): suspend FlowCollector<List<SPHHInit>>.() -> Unit = {
    val api = ApiRest.getInstance(serverUrl)
    val request = ApiStoreProcedures.prAY_HHInit(tokenNames, systemSettingName)
    val result = (api.runProcedure(request))
    emit(result.asSPHHInit())
}
