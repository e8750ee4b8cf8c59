/*
 * Room access to token_names: getAll and get are Flows that re-emit when the table changes, while
 * the other calls suspend and must run in a coroutine.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TokenNameDao {

    @Query("SELECT * FROM token_names")
    fun getAll(): Flow<List<TokenName>>

    @Query("SELECT * FROM token_names WHERE tokenNameLocal = :tokenNameLocal")
    fun get(tokenNameLocal: String): Flow<TokenName>

    @Query("SELECT COUNT(*) FROM token_names")
    suspend fun count(): Int

    /**
     * Uses Room's default ABORT conflict strategy, so a clashing primary key makes the insert
     * throw.
     */
    @Insert
    suspend fun insert(item: TokenName)

    @Insert
    suspend fun insertAll(items: List<TokenName>)

    @Update
    suspend fun update(item: TokenName)

    @Query("DELETE FROM token_names")
    suspend fun deleteAll()
}
