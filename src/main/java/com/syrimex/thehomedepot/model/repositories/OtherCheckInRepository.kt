/*
 * Exposes the current OtherCheckIn record as a Flow, inserting a default OtherCheckIn when the
 * table is empty and calling dao.deleteFirstOnes when it holds more than one row. The update and
 * deleteAll methods pass their calls straight to the DAO.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.database.OtherCheckIn
import com.syrimex.thehomedepot.model.database.OtherCheckInDao
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OtherCheckInRepository(private val dao: OtherCheckInDao) : ICheckInOrOutRepository<OtherCheckIn> {

    companion object {
        private const val TAG = "OtherCheckInRepository"
    }

    override fun getCurrentOrCreate(): Flow<OtherCheckIn> = flow {

        val count = dao.count()
        if (count == 0) {
            dao.insert(OtherCheckIn())
        } else if (count > 1) {
            Log.w(TAG, "")
            dao.deleteFirstOnes()
        }

        // This runs after the count check on every collection, so dao.first() reads the adjusted
        // table. Each value it produces is re-emitted, and flowOn moves all of this work onto
        // Dispatchers.Default.
        dao.first().collect { emit(it) }

    }.flowOn(Dispatchers.Default)

    override suspend fun update(itemToCheck: OtherCheckIn) {
        dao.update(itemToCheck)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
