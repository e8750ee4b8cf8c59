/*
 * Wraps the auth settings DAO behind IAuthSettingsRepository and passes each call straight
 * through, except insert. Insert clears the table first, so a new settings row replaces whatever
 * was stored.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.database.AuthSettings
import com.syrimex.thehomedepot.model.database.AuthSettingsDao
import com.syrimex.thehomedepot.model.repositories.interfaces.IAuthSettingsRepository
import kotlinx.coroutines.flow.Flow

class AuthSettingsRepository(private val dao: AuthSettingsDao): IAuthSettingsRepository {

    /**
     * Returns the DAO's flow unchanged. Its element type is nullable, so collectors must handle
     * the case where no settings row exists.
     */
    override fun getCurrent(): Flow<AuthSettings?> {
        return dao.current
    }

    // Only one settings row is kept: existing rows are removed before inserting
    override suspend fun insert(authSettings: AuthSettings) {
        dao.deleteAll()
        dao.insert(authSettings)
    }

    override suspend fun update(authSettings: AuthSettings) {
        dao.update(authSettings)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
