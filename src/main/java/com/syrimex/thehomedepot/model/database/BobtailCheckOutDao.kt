/*
 * Room data-access interface for bobtailCheckOut rows: suspend functions write, count and delete,
 * while get and first return Flows that re-emit whenever the table changes.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface BobtailCheckOutDao {

    /**
     * An existing id overwrites that row.
     */
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert (item: BobtailCheckOut)

    @Update
    suspend fun update (item: BobtailCheckOut)

    @Query ("SELECT * FROM bobtailCheckOut WHERE id = :id")
    fun get (id: Int): Flow<BobtailCheckOut>

    @Query ("SELECT * FROM bobtailCheckOut LIMIT 1")
    fun first (): Flow<BobtailCheckOut>

    @Query ("DELETE FROM bobtailCheckOut")
    suspend fun deleteAll ()

    @Query ("SELECT COUNT(*) FROM bobtailCheckOut")
    suspend fun count (): Int

    /**
     * Removes the 100 lowest ids: with ids 1–250, rows 1–100 go and 150 remain.
     */
    @Query("delete from bobtailCheckOut where id in (SELECT id FROM bobtailCheckOut ORDER BY id ASC LIMIT 100)")
    suspend fun deleteFirstOnes ()
}
