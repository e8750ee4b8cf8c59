/*
 * Reads are plain functions returning Flows: get's value is nullable and getAll's list is
 * non-null. insert, insertAll, update and deleteAll suspend.
 */
package com.syrimex.thehomedepot.model.repositories.interfaces

import com.syrimex.thehomedepot.model.database.TokenName

import kotlinx.coroutines.flow.Flow

interface ITokenNameRepository {
    fun get(tokenNameLocal: String): Flow<TokenName?>
    fun getAll(): Flow<List<TokenName>>
    suspend fun insert(item: TokenName)
    suspend fun insertAll(items: List<TokenName>)
    suspend fun update(tokenName: TokenName)
    suspend fun deleteAll()
}
