/*
 * Room queries and writes for trailer check-in rows. The reads return Flows that emit again
 * whenever the table changes, and the inserts, updates and deletes are suspend calls.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
@Suppress("AndroidUnresolvedRoomSqlReference")
interface TrailerCheckInDao {
    @Query("SELECT * FROM trailer_check_in_table WHERE id = :id")
    fun get(id: Int): Flow<TrailerCheckIn>

    /**
     * The highest id is the newest insert, and this emits null while the table is empty.
     */
    @Query("SELECT * FROM trailer_check_in_table ORDER BY id DESC LIMIT 1")
    fun first(): Flow<TrailerCheckIn?>

    /**
     * A row whose id already exists is replaced, and an id of 0 gets a newly generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: TrailerCheckIn)

    @Update
    suspend fun update(item: TrailerCheckIn)

    @Query("DELETE FROM trailer_check_in_table")
    suspend fun deleteAll()

    /**
     * With four rows or fewer, the subquery covers every id and nothing is deleted.
     */
    @Query("DELETE FROM trailer_check_in_table WHERE id NOT IN (SELECT id FROM trailer_check_in_table ORDER BY id DESC LIMIT 4)") // Keep the 4 most recent ones and delete others if there are more
    suspend fun deleteFirstOnes()

    @Query("SELECT COUNT(*) FROM trailer_check_in_table")
    suspend fun count(): Int
}
