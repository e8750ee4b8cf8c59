/*
 * Keeps the trailer check-in table down to one session and hands it out as a flow, next to update
 * and delete calls that go straight to the DAO. getCurrentOrCreate counts rows, inserts a default
 * TrailerCheckIn when there are none or trims the older ones when there are several, then relays
 * whatever the DAO's first query emits.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.database.TrailerCheckIn
import com.syrimex.thehomedepot.model.database.TrailerCheckInDao
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TrailerCheckInRepository(
    private val dao: TrailerCheckInDao
) : ICheckInOrOutRepository<TrailerCheckIn> {

    // Makes sure exactly one session is stored, then emits it
    override fun getCurrentOrCreate(): Flow<TrailerCheckIn> {
        // The count and fix-up run each time the flow is collected, not when getCurrentOrCreate is
        // called, and they run on Dispatchers.Default because of the flowOn below.
        return flow {
            val count = dao.count()
            when {
                count == 0 -> dao.insert(TrailerCheckIn())
                count > 1 -> {
                    Log.w(TAG, "More than 1 session of Trailer Check In Found. Removing the first ones")
                    dao.deleteFirstOnes()
                }
            }

            // Null results from the DAO are dropped rather than passed on to collectors.
            dao.first().filterNotNull().collect{
                emit(it)
            }

        }.flowOn(Dispatchers.Default)
    }

    override suspend fun update(itemToCheck: TrailerCheckIn) {
        dao.update(itemToCheck)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }


    companion object {
        private const val TAG = "TrailerCheckInRepository"
    }
}
