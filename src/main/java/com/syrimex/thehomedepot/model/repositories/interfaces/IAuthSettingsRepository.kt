package com.syrimex.thehomedepot.model.repositories.interfaces

import com.syrimex.thehomedepot.model.database.AuthSettings

import kotlinx.coroutines.flow.Flow

/**
 * getCurrent is a plain function whose Flow emits null while no row is stored, while the writes below
 * suspend.
 */
interface IAuthSettingsRepository {
    fun getCurrent(): Flow<AuthSettings?>
    suspend fun insert(authSettings: AuthSettings)
    suspend fun update(authSettings: AuthSettings)
    suspend fun deleteAll()
}
