/*
 * Builds a flow block that looks up driver records by module and license and emits them after
 * conversion.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPDriverFromLicense
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.FlowCollector

/**
 * Both the plain and encrypted license strings are passed to the procedure as given, with no check
 * or change here.
 */
fun prAY_HHGetDriverFromLicenseFlow(serverUrl: String, module: String, license: String, encryptLicense: String, repository: StoreProcedureRepository): suspend FlowCollector<List<SPDriverFromLicense>>.() -> Unit = {
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_HHGetDriverFromLicense(module, license, encryptLicense))
    val models = listModels.asSPDriverFromLicense(repository.getTokenReplacementMap())
    emit(models)
}
