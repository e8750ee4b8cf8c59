/*
 * Room data-access interface for otherCheckOut with the same operations as the other check DAOs;
 * write, count and delete calls suspend, and get and first return Flows.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface OtherCheckOutDao {

    @Insert (onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert (item: OtherCheckOut)

    /**
     * Update matches rows by primary key; an item whose id is not in the table changes no row.
     */
    @Update
    suspend fun update (item: OtherCheckOut)

    @Query ("SELECT * FROM otherCheckOut WHERE id = :id")
    fun get (id: Int): Flow<OtherCheckOut>

    @Query ("SELECT * FROM otherCheckOut LIMIT 1")
    fun first (): Flow<OtherCheckOut>

    @Query ("DELETE FROM otherCheckOut")
    suspend fun deleteAll ()

    @Query ("SELECT COUNT(*) FROM otherCheckOut")
    suspend fun count (): Int

    @Query("delete from otherCheckOut where id in (SELECT id FROM otherCheckOut ORDER BY id ASC LIMIT 100)")
    suspend fun deleteFirstOnes ()
}
