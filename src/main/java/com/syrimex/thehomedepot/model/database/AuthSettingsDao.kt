/*
 * Room data access for authSettingsTable. Writes and the clear are suspend calls, while reads
 * arrive through an observable Flow.
 */
package com.syrimex.thehomedepot.model.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AuthSettingsDao {
    /**
     * If a row already has the same userName, it is replaced rather than raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: AuthSettings)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(item: AuthSettings)

    /**
     * Maps a table row to one AuthSettings and emits again whenever the table changes.
     */
    @get:Query("SELECT * FROM authSettingsTable")
    val current: Flow<AuthSettings>

    @Query("DELETE FROM authSettingsTable")
    suspend fun deleteAll()
}
