/*
 * Generic over MODEL. getCurrentOrCreate's Flow emits a non-null MODEL, while update and deleteAll
 * suspend.
 */
package com.syrimex.thehomedepot.model.repositories.interfaces

import kotlinx.coroutines.flow.Flow

interface ICheckInOrOutRepository<MODEL> {
    fun getCurrentOrCreate(): Flow<MODEL>
    suspend fun update(itemToCheck: MODEL)
    suspend fun deleteAll()
}
