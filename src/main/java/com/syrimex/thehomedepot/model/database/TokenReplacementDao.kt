/*
 * Room access to token_replacements: reads are Flows that re-emit on change, writes suspend, and
 * bulk insert overwrites existing names instead of failing.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TokenReplacementDao {

    @Query("SELECT * FROM token_replacements")
    fun getAll(): Flow<List<TokenReplacement>>

    @Query("SELECT * FROM token_replacements WHERE tokenName = :tokenName")
    fun get(tokenName: String): Flow<TokenReplacement>

    /**
     * A row whose tokenName already exists is replaced, so inserting duplicates keeps the last
     * value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<TokenReplacement>)

    /**
     * Matches the row by tokenName; if no such row exists, nothing is written.
     */
    @Update
    suspend fun update(item: TokenReplacement)

    @Query("DELETE FROM token_replacements")
    suspend fun deleteAll()
}
