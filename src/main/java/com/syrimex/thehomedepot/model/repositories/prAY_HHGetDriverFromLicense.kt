package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPDriverFromLicense
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * license and encryptLicense are both passed on as given; this function neither encrypts nor
 * checks either value.
 */
fun StoreProcedureRepository.prAY_HHGetDriverFromLicense(serverUrl: String, module: String, license: String, encryptLicense: String): Flow<List<SPDriverFromLicense>> = flow {
    val listModels = ApiRest.getInstance(serverUrl).runProcedure(ApiStoreProcedures.prAY_HHGetDriverFromLicense(module, license, encryptLicense))
    val models = listModels.asSPDriverFromLicense(getTokenReplacementMap())
    emit(models)
}
