/*
 * Implements ITokenNameRepository by passing every call straight to the injected TokenNameDao, so
 * return values and behaviour on missing or duplicate rows come from the DAO. getAll hands back
 * the DAO's Flow unchanged, and all writes suspend.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.database.TokenName
import com.syrimex.thehomedepot.model.database.TokenNameDao
import com.syrimex.thehomedepot.model.repositories.interfaces.ITokenNameRepository

import kotlinx.coroutines.flow.Flow

class TokenNameRepository(private val dao: TokenNameDao) : ITokenNameRepository {
    /**
     * The return type is inferred from dao.get, so it must keep matching the interface's
     * declaration.
     */
    override fun get(tokenNameLocal: String) = dao.get(tokenNameLocal)
    override fun getAll(): Flow<List<TokenName>> = dao.getAll()
    override suspend fun insert(item: TokenName) = dao.insert(item)
    override suspend fun insertAll(items: List<TokenName>) = dao.insertAll(items)
    override suspend fun update(tokenName: TokenName) = dao.update(tokenName)
    override suspend fun deleteAll() = dao.deleteAll()
}
