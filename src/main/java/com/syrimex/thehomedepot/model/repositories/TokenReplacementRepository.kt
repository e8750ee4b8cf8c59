/*
 * Passes each token replacement read and write straight through to the DAO it is given, with no
 * caching, checks or threading of its own. The read methods return the DAO's flows unchanged, and
 * each write suspends on the matching DAO call.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.database.TokenReplacement
import com.syrimex.thehomedepot.model.database.TokenReplacementDao
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenReplacementRepository
import kotlinx.coroutines.flow.Flow

class TokenReplacementRepository(private val dao: TokenReplacementDao) : ITokenReplacementRepository {

    override fun get(tokenName: String): Flow<TokenReplacement> =
        dao.get(tokenName)

    override fun getAll(): Flow<List<TokenReplacement>> =
        dao.getAll()


    override suspend fun insertAll(items: List<TokenReplacement>) {
        dao.insertAll(items)
    }


    override suspend fun update(tokenReplacement: TokenReplacement) {
        dao.update(tokenReplacement)
    }


    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
