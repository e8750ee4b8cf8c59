/*
 * Supplies the current Bobtail check-in session from its DAO. Nothing runs until the flow is
 * collected. On collection, getCurrentOrCreate counts rows and inserts a default session or prunes
 * extras, then keeps following the DAO's first() flow. All of that work runs on
 * Dispatchers.Default.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.database.BobtailCheckIn
import com.syrimex.thehomedepot.model.database.BobtailCheckInDao
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BobtailCheckInRepository(private val dao: BobtailCheckInDao): ICheckInOrOutRepository<BobtailCheckIn> {
    companion object {
        private const val TAG = "BobtailCheckInRepository"
    }

    override suspend fun update(itemToCheck: BobtailCheckIn) {
        dao.update(itemToCheck)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }

    // Makes sure exactly one session exists, then emits it
    override fun getCurrentOrCreate(): Flow<BobtailCheckIn> {
        return flow {
            val count = dao.count()
            when {
                // With an empty table, a default session is inserted so that first() has a row to
                // emit.
                count == 0 -> {
                    dao.insert(BobtailCheckIn())
                }
                // The log message says deleteFirstOnes drops the earlier sessions.
                count > 1 -> {
                    Log.w(TAG, "More than 1 session of Bobtail Check In Found. Removing the first ones")
                    dao.deleteFirstOnes()
                }
            }

            // filterNotNull skips null emissions, such as those after deleteAll, and collect keeps
            // this flow alive for as long as the DAO flow emits.
            dao.first().filterNotNull().collect { emit(it) }
        }.flowOn(Dispatchers.Default)
    }
}
