/*
 * Checks handheld user credentials by running a validation stored procedure on the given server
 * through ApiRest. It then emits the first parsed result as a flow.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.asSPValidateHandHeldUser
import com.syrimex.thehomedepot.model.network.ApiRest
import com.syrimex.thehomedepot.model.network.ApiStoreProcedures
import com.syrimex.thehomedepot.model.repositories.interfaces.ILoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoginRepository: ILoginRepository {

    /**
     * The request runs only when the flow is collected, on Dispatchers.IO. Any network or parsing
     * exception reaches the collector, and only the first parsed record is emitted.
     */
    override suspend fun login(serverUrl: String, user: String, pass: String): Flow<SPValidateHandHeldUser> =
            flow {
                emit(ApiRest
                        .getInstance(serverUrl)
                        .runProcedure(ApiStoreProcedures.prAY_ValidateHandHeldUser(user, pass))
                        .asSPValidateHandHeldUser()
                        .first()
                )
            }.flowOn(Dispatchers.IO)
}
