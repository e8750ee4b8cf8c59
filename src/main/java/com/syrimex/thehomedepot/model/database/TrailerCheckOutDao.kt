package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Dao declares all database operations to perform on the trailer check-out table
 */

@Dao
interface TrailerCheckOutDao
{
    /** Fetches trailer check-out record at specific id.*/
    @Query("SELECT * FROM trailercheckout WHERE id = :id")
    fun get(id: Int): Flow<TrailerCheckOut?>

    /** Counts the stored trailer check-out records.*/
    @Query("SELECT COUNT(*) from trailercheckout")
    suspend fun count() : Int

    /** Fetches the first trailer check-out record.*/
    @Query("SELECT * FROM trailercheckout LIMIT 1")
    fun first(): Flow<TrailerCheckOut?>

    /** Deletes the first trailer check-out record.*/
    @Query("DELETE from trailercheckout WHERE id IN (SELECT id FROM trailercheckout LIMIT 1)")
    suspend fun deleteFirstOnes()

    /** Deletes all trailer check-out records.*/
    @Query("DELETE from trailercheckout")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(item: TrailerCheckOut)

    // Matches the stored row by id; when no row has that id, nothing is written.
    @Update
    suspend fun update(item: TrailerCheckOut)

}
