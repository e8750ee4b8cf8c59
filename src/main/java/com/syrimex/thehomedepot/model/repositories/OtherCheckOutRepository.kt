/*
 * Exposes the current OtherCheckOut record as a Flow, first inserting a default OtherCheckOut when
 * none exists or calling dao.deleteFirstOnes when there is more than one. The update and deleteAll
 * methods delegate directly to the DAO.
 */
package com.syrimex.thehomedepot.model.repositories

import com.syrimex.thehomedepot.model.database.OtherCheckOut
import com.syrimex.thehomedepot.model.database.OtherCheckOutDao
import com.syrimex.thehomedepot.model.repositories.interfaces.ICheckInOrOutRepository
import com.syrimex.thehomedepot.utils.logs.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OtherCheckOutRepository(private val dao: OtherCheckOutDao) : ICheckInOrOutRepository<OtherCheckOut> {

    companion object {
        private const val TAG = "OtherCheckOutRepository"
    }

    override fun getCurrentOrCreate(): Flow<OtherCheckOut> = flow {
        val count = dao.count()
        if (count == 0) {
            dao.insert(OtherCheckOut())
        } else if (count > 1) {
            Log.w(TAG, "")
            dao.deleteFirstOnes()
        }

        // This is collected only after the row count has been handled, and every value from
        // dao.first() is forwarded. The DAO work runs on Dispatchers.Default whatever context the
        // collector uses.
        dao.first().collect { emit(it) }
    }.flowOn(Dispatchers.Default)

    override suspend fun update(itemToCheck: OtherCheckOut) {
        dao.update(itemToCheck)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}
