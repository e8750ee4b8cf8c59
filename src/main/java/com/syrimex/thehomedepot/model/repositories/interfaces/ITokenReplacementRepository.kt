/*
 * get by tokenName gives a Flow that may emit null, and getAll gives a non-null list. insertAll,
 * update and deleteAll suspend.
 */
package com.syrimex.thehomedepot.model.repositories.interfaces

import com.syrimex.thehomedepot.model.database.TokenReplacement

import kotlinx.coroutines.flow.Flow

interface ITokenReplacementRepository {
    fun get(tokenName: String): Flow<TokenReplacement?>
    fun getAll(): Flow<List<TokenReplacement>>
    suspend fun insertAll(items: List<TokenReplacement>)
    suspend fun update(tokenReplacement: TokenReplacement)
    suspend fun deleteAll()
}
