/*
 * Room data access for bobtail check-ins: insert, update, observe, count and prune.
 * deleteFirstOnes keeps only the ten most recent rows by id.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface BobtailCheckInDao {
    /**
     * A row whose id already exists is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: BobtailCheckIn)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: BobtailCheckIn)

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM bobtailCheckInTable WHERE id = :id")
    fun get(id: Int): Flow<BobtailCheckIn?>

    /**
     * Emits null when the table is empty.
     */
    @Query("SELECT * FROM bobtailCheckInTable LIMIT 1")
    fun first(): Flow<BobtailCheckIn?>

    @Query("DELETE FROM bobtailCheckInTable")
    suspend fun deleteAll()

    /**
     * The limit is the row count minus ten, or zero. Example: with 14 rows it deletes the 4 lowest
     * ids, and with 10 or fewer rows it deletes nothing.
     */
    @Query(
        """ DELETE FROM bobtailCheckInTable WHERE id IN (
                SELECT id FROM bobtailCheckInTable ORDER BY id 
                LIMIT (SELECT CASE WHEN COUNT(*) > 10 THEN COUNT(*) - 10 ELSE 0 END FROM bobtailCheckInTable)
            )"""
    )
    suspend fun deleteFirstOnes()

    @Query("SELECT COUNT(*) FROM bobtailCheckInTable")
    suspend fun count(): Int
}
