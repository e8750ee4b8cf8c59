/*
 * Room data-access interface for otherCheckIn, mirroring the other check tables: suspend calls
 * write, count and delete rows, and get and first return Flows re-emitting on table changes.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface OtherCheckInDao {
    @Insert (onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert (item: OtherCheckIn)

    @Update
    suspend fun update (item: OtherCheckIn)

    @Query ("SELECT * FROM otherCheckIn WHERE id = :id")
    fun get (id: Int): Flow<OtherCheckIn>

    @Query ("SELECT * FROM otherCheckIn LIMIT 1")
    fun first (): Flow<OtherCheckIn>

    @Query ("DELETE FROM otherCheckIn")
    suspend fun deleteAll ()

    @Query ("SELECT COUNT(*) FROM otherCheckIn")
    suspend fun count (): Int

    /**
     * Removes the 100 lowest, earliest-inserted ids; fewer than 100 rows empties the table.
     */
    @Query("delete from otherCheckIn where id in (SELECT id FROM otherCheckIn ORDER BY id ASC LIMIT 100)")
    suspend fun deleteFirstOnes ()
}
