/*
 * Turns a seal-approver check for a user name into a collector block: run the procedure remotely,
 * map the rows through the repository's token replacements, then emit the resulting list once.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPValidateSealApprover
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * serverUrl selects the API instance, userName is the only procedure argument, and repository
 * supplies only the replacement map; the converted list is emitted as-is, so an empty list still
 * reaches the collector.
 */
internal fun prAYthd_HHValidateSealApproverFlow(
    serverUrl: String, userName: String, repository: StoreProcedureRepository
): suspend FlowCollector<List<SPValidateSealApprover>>.() -> Unit = {
        val api = ApiRest.getInstance(serverUrl)
        val sqlTypes = api.runProcedure(ApiStoreProcedures.prAYthd_HHValidateSealApprover(userName))
        val externals = sqlTypes.asSPValidateSealApprover(repository.getTokenReplacementMap())
        emit(externals)
    }
