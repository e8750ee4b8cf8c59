/*
 * A suspend login takes a server URL, a user and a password, and returns a Flow whose value may be
 * null.
 */
package com.syrimex.thehomedepot.model.repositories.interfaces

import com.syrimex.thehomedepot.model.repositories.SPValidateHandHeldUser

import kotlinx.coroutines.flow.Flow

interface ILoginRepository {
    suspend fun login(
        serverUrl: String,
        user: String,
        pass: String
    ): Flow<SPValidateHandHeldUser?>
}
